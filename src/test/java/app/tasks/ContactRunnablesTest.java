/*
 * Tests the contact-loading runnables against a fake contacts provider that is registered before
 * each test. The provider returns whichever MatrixCursor the rows helper built last and records
 * the selection arguments of the latest query, so each test fills rows before running a task.
 * Depending on the constructor, a task merges ContactData keyed by contact id into a shared
 * ConcurrentHashMap or into resolver.results for a stamp. One CameraCallbackRunnable form instead
 * goes through ContactInitializer, which delivers to a listener on the main looper and checks when
 * and where it is called.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import common.AppContext;

import init.InitHolder;

import listeners.ContactListener;

import loader.ContactInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import query.ContactQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ContactRunnablesTest {
    /**
     * Stands in for the contacts provider: query ignores the URI, projection, selection and sort
     * order and returns the static cursor, so any row filtering the tests see is done by the code
     * under test. A query made before rows is set returns null.
     */
    public static class ContactsProvider extends ContentProvider {
        static MatrixCursor rows;
        static String[] args;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(
                Uri uri, String[] projection, String selection, String[] selectionArgs,
                String sortOrder) {
            // Kept so a test can check which MIME type the task put in its selection.
            args = selectionArgs;
            return rows;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    ContactResolver resolver = new ContactResolver();
    ContactQuery query =
            new ContactQuery(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

    @Before
    public void setUp() {
        // Set again before every test because latchedResolve and initChecks set it to null to make
        // tasks fail.
        AppContext.context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * Values are given row-major and cut into rows of as many values as there are columns, so
     * "_id,display_name" with 1L, "Ann", 2L, "Bob" gives two rows. copyOfRange pads a trailing
     * partial row with nulls.
     */
    static void rows(String columns, Object... values) {
        String[] names = columns.split(",");
        ContactsProvider.rows = new MatrixCursor(names);
        for (int index = 0; index < values.length; index += names.length) {
            ContactsProvider.rows.addRow(Arrays.copyOfRange(values, index, index + names.length));
        }
    }

    /**
     * The long parameter boxes an int literal such as 1 to Long, which matches the Long contact
     * ids used as keys; an absent id gives null.
     */
    static ContactData contact(Map byId, long id) {
        return (ContactData) byId.get(id);
    }

    @Test
    public void latchedResolve() {
        // Contact 1 has two phone rows, and ids 1 and 2 plus the text "an" are passed as filters.
        // Only contact 1 is expected to remain, with both numbers in row order.
        rows(
                "contact_id,display_name,data1",
                1L, "Ann", "11",
                1L, "Ann", "22",
                2L, "Bob", "33",
                3L, "Annie", "44");
        ConcurrentHashMap results = new ConcurrentHashMap();
        CountDownLatch latch = new CountDownLatch(1);
        new LatchedRunnable(
                        resolver,
                        ContactKey.PHONES,
                        new HashSet<>(Arrays.asList("1", "2")),
                        "an",
                        results,
                        latch,
                        0)
                .run();
        Map phones = (Map) results.get(ContactKey.PHONES);
        assertEquals(Phone.CONTENT_ITEM_TYPE, ContactsProvider.args[0]);
        assertEquals(Arrays.asList("11", "22"), contact(phones, 1).phones);
        assertEquals(1, phones.size());
        assertEquals(0, latch.getCount());
        // Clearing the context makes the next task throw, yet its latch must still reach zero, so
        // a thread waiting on it is released even when the task fails.
        AppContext.context = null;
        CountDownLatch emailLatch = new CountDownLatch(1);
        Runnable task =
                new LatchedRunnable(
                        resolver, ContactKey.EMAILS, null, null, results, emailLatch, 0);
        assertThrows(NullPointerException.class, task::run);
        assertEquals(0, emailLatch.getCount());
    }

    @Test
    public void loadAfterLatch() {
        ConcurrentHashMap results = new ConcurrentHashMap();
        // The phones and structured-name maps already hold data for contact 1 only, and the task
        // merges them into one ContactData per id.
        results.put(
                ContactKey.PHONES,
                Collections.singletonMap(
                        1L, new ContactData("1", Arrays.asList("11"), null, null, null, 4)));
        StructuredName name = new StructuredName("Ann", "", "Ann", "", "", "");
        results.put(
                ContactKey.STRUCTURED_NAME,
                Collections.singletonMap(1L, new ContactData("1", null, null, name, null, 6)));
        // A zero count lets the task proceed without waiting for other loaders.
        CountDownLatch latch = new CountDownLatch(0);
        rows("_id,display_name", 1L, "Ann", 2L, "Bob");
        // With filter "an", Ann is merged under id 1 with the prefilled phones and the same
        // StructuredName instance, emails become an empty list rather than null, and Bob is not
        // added.
        new LatchedRunnable(latch, resolver, query, results, "an", null).run();
        ContactData ann = contact(results, 1);
        assertEquals(Arrays.asList("11"), ann.phones);
        assertSame(name, ann.name);
        assertTrue(ann.emails.isEmpty());
        assertFalse(results.containsKey(2L));
        // A fresh cursor is built because the previous run already moved through the first one.
        rows("_id,display_name", 1L, "Ann", 2L, "Bob");
        // This form takes no filter text, so both contacts land in resolver.results(9L), and Bob,
        // who has no name data, gets a null name.
        new CameraCallbackRunnable(latch, resolver, query, results, 9L, 0).run();
        assertSame(name, contact(resolver.results(9L), 1).name);
        assertNull(contact(resolver.results(9L), 2).name);
    }

    @Test
    public void notifierKinds() {
        // Kind 0 reads data1 and data2 as a structured name with data2 as the given name, while
        // kind 1 reads data1 as the company. Each result set is stored under its own stamp.
        rows("contact_id,data1,data2", 3L, "Ann Lee", "Ann");
        new LongArgRunnable(resolver, query, 5L, 0).run();
        rows("contact_id,data1", 3L, "Acme");
        new LongArgRunnable(resolver, query, 6L, 1).run();
        assertEquals("Ann", contact(resolver.results(5L), 3).name.givenName);
        assertEquals("Acme", contact(resolver.results(6L), 3).detail.company);
    }

    @Test
    public void initialize() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ContactInitializer initializer = new ContactInitializer(executor);
        List<Long> stamps = new ArrayList<>();
        ContactListener listener = (holder, stamp) -> stamps.add(stamp);
        InitHolder initHolder = new InitHolder();
        Handler main = new Handler(Looper.getMainLooper());
        Runnable task = new CameraCallbackRunnable(initHolder, initializer, main, listener, 4L, 1);
        task.run();
        executor.shutdown();
        // The listener is still untouched after the background work ends, which shows that
        // delivery waits for the main looper.
        executor.awaitTermination(5, TimeUnit.SECONDS);
        assertTrue(stamps.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4L), stamps);
        assertFalse(initHolder.contactsReadable);
        task.run(); // ready: posted at once, not on the shut executor
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stamps.size());
    }

    @Test
    public void initChecks() throws Exception {
        Runnable task =
                new CameraCallbackRunnable(
                        null, new ContactInitializer(Runnable::run), null, null, 0, 1);
        // Without a context the task fails at once with a message about calling after start.
        AppContext.context = null;
        assertTrue(
                assertThrows(IllegalStateException.class, task::run)
                        .getMessage()
                        .contains("after start"));
        AppContext.context = RuntimeEnvironment.getApplication();
        // Holds the worker thread's failure, because assertThrows cannot catch across threads and
        // the lambda may only capture effectively final variables.
        Throwable[] thrown = new Throwable[1];
        Runnable offMain =
                () -> {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        thrown[0] = e;
                    }
                };
        Thread thread = new Thread(offMain);
        thread.start();
        thread.join();
        // Off the main thread the task must fail with a message naming the main thread, and join
        // makes the captured value visible here.
        assertTrue(thrown[0].getMessage().contains("main thread"));
    }
}
