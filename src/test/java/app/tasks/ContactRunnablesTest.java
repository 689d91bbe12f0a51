package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import common.AppContext;

import init.InitHolder;

import listeners.ContactListener;

import loader.ContactInitializer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import query.ContactQuery;

import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class ContactRunnablesTest {
    public static class P extends ContentProvider {
        static MatrixCursor rows;
        static String[] args;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            args = a;
            return rows;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    ContactResolver res = new ContactResolver();
    ContactQuery q =
            new ContactQuery(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(P.class, ContactsContract.AUTHORITY);
    }

    static void rows(String cols, Object... v) {
        String[] c = cols.split(",");
        P.rows = new MatrixCursor(c);
        for (int i = 0; i < v.length; i += c.length)
            P.rows.addRow(Arrays.copyOfRange(v, i, i + c.length));
    }

    static ContactData at(Map m, long id) {
        return (ContactData) m.get(id);
    }

    @Test
    public void latchedResolve() {
        rows(
                "contact_id,display_name,data1",
                1L,
                "Ann",
                "11",
                1L,
                "Ann",
                "22",
                2L,
                "Bob",
                "33",
                3L,
                "Annie",
                "44");
        ConcurrentHashMap r = new ConcurrentHashMap();
        CountDownLatch l = new CountDownLatch(1);
        new LatchedRunnable(
                        res,
                        ContactKey.PHONES,
                        new HashSet<>(Arrays.asList("1", "2")),
                        "an",
                        r,
                        l,
                        0)
                .run();
        Map m = (Map) r.get(ContactKey.PHONES);
        assertEquals(Phone.CONTENT_ITEM_TYPE, P.args[0]);
        assertEquals(Arrays.asList("11", "22"), at(m, 1).phones);
        assertEquals(1, m.size());
        assertEquals(0, l.getCount());
        AppContext.context = null;
        CountDownLatch l2 = new CountDownLatch(1);
        Runnable t = new LatchedRunnable(res, ContactKey.EMAILS, null, null, r, l2, 0);
        assertThrows(NullPointerException.class, t::run);
        assertEquals(0, l2.getCount());
    }

    @Test
    public void loadAfterLatch() {
        ConcurrentHashMap r = new ConcurrentHashMap();
        r.put(
                ContactKey.PHONES,
                Collections.singletonMap(
                        1L, new ContactData("1", Arrays.asList("11"), null, null, null, 4)));
        StructuredName n = new StructuredName("Ann", "", "Ann", "", "", "");
        r.put(
                ContactKey.STRUCTURED_NAME,
                Collections.singletonMap(1L, new ContactData("1", null, null, n, null, 6)));
        CountDownLatch l = new CountDownLatch(0);
        rows("_id,display_name", 1L, "Ann", 2L, "Bob");
        new LatchedRunnable(l, res, q, r, "an", null).run();
        ContactData d = at(r, 1);
        assertEquals(Arrays.asList("11"), d.phones);
        assertSame(n, d.name);
        assertTrue(d.emails.isEmpty());
        assertFalse(r.containsKey(2L));
        rows("_id,display_name", 1L, "Ann", 2L, "Bob");
        new CameraCallbackRunnable(l, res, q, r, 9L, 0).run();
        assertSame(n, at(res.results(9L), 1).name);
        assertNull(at(res.results(9L), 2).name);
    }

    @Test
    public void notifierKinds() {
        rows("contact_id,data1,data2", 3L, "Ann Lee", "Ann");
        new LongArgRunnable(res, q, 5L, 0).run();
        rows("contact_id,data1", 3L, "Acme");
        new LongArgRunnable(res, q, 6L, 1).run();
        assertEquals("Ann", at(res.results(5L), 3).name.givenName);
        assertEquals("Acme", at(res.results(6L), 3).detail.company);
    }

    @Test
    public void initialize() throws Exception {
        ExecutorService ex = Executors.newSingleThreadExecutor();
        ContactInitializer in = new ContactInitializer(ex);
        List<Long> got = new ArrayList<>();
        ContactListener li = (h, s) -> got.add(s);
        InitHolder h = new InitHolder();
        Runnable r =
                new CameraCallbackRunnable(h, in, new Handler(Looper.getMainLooper()), li, 4L, 1);
        r.run();
        ex.shutdown();
        ex.awaitTermination(5, TimeUnit.SECONDS);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4L), got);
        assertFalse(h.contactsReadable);
        r.run(); // ready: posted at once, not on the shut executor
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }

    @Test
    public void initChecks() throws Exception {
        Runnable r =
                new CameraCallbackRunnable(
                        null, new ContactInitializer(Runnable::run), null, null, 0, 1);
        AppContext.context = null;
        assertTrue(
                assertThrows(IllegalStateException.class, r::run)
                        .getMessage()
                        .contains("after start"));
        AppContext.context = RuntimeEnvironment.getApplication();
        Throwable[] e = new Throwable[1];
        Thread t =
                new Thread(
                        () -> {
                            try {
                                r.run();
                            } catch (Throwable x) {
                                e[0] = x;
                            }
                        });
        t.start();
        t.join();
        assertTrue(e[0].getMessage().contains("main thread"));
    }
}
