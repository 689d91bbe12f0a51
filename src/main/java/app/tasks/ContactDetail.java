/*
 * Holds the three organization fields of one contact; ContactResolver.merge takes it from the
 * ORGANIZATION part as a ContactData's detail.
 */
package app.tasks;

/** A contact's organization. */
public final class ContactDetail {
    public final String company;
    public final String department;
    public final String jobDescription;

    public ContactDetail(String company, String department, String jobDescription) {
        this.company = company;
        this.department = department;
        this.jobDescription = jobDescription;
    }
}
