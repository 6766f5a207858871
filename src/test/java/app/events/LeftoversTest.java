/*
 * Behaviour checks for multi-purpose helpers whose role depends on the constructor argument.
 * BitmapPoolHolder serves as bitmap pool, work-token map, class-list map, CardView padding
 * delegate, crash-handler registry and file path pair. MultiTypeCodec serves as byte and record
 * codec, file encoder, view-model factory and lifecycle hook. Other checks cover event JSON
 * frames, event forwarding and relaying, and the instant-app check. Each test builds its own
 * objects, except instantAppCheck, which sets the static ContextHolder.context and clears it again
 * at the end.
 */
package app.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.cardview.widget.CardView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.ContextHolder;
import bitmap.BytesResource;
import engine.Resource;
import gif.GifDrawable;
import gifdecoder.GifFrameDecoder;
import helpers.ClassTripleKey;
import maps.ClassListMap;
import store.WorkId;
import work.WorkToken;

@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bitmapPoolGroupsBySizeAndConfigAndDropsLeastRecent() {
        BitmapPoolHolder pool = new BitmapPoolHolder(4);
        Bitmap small = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        Bitmap small2 = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        Bitmap big = Bitmap.createBitmap(30, 30, Bitmap.Config.RGB_565);
        // The two 10x20 ARGB_8888 bitmaps share one group and the 30x30 RGB_565 one gets its own,
        // as the counts 2 and 1 in toString show.
        pool.putBitmap(small);
        pool.putBitmap(small2);
        pool.putBitmap(big);
        assertEquals("AttributeStrategy:\n  GroupedMap( {[10x20], ARGB_8888:2}, {[30x30], RGB_565:1} )",
                pool.toString());
        // A hit returns the most recently put bitmap of that group and takes it out, which leaves
        // only small there.
        assertSame(small2, pool.getBitmap(10, 20, Bitmap.Config.ARGB_8888));
        // Config is part of the key, so the same size in RGB_565 finds nothing.
        assertNull(pool.getBitmap(10, 20, Bitmap.Config.RGB_565));
        // the 10x20 group was read last, so the 30x30 one is the least recent
        assertSame(big, pool.removeLast());
        assertSame(small, pool.removeLast());
        // Once both groups are empty, removeLast returns null.
        assertNull(pool.removeLast());
        assertEquals("[30x30], RGB_565", pool.getBitmapKey(big));
        // 10 x 20 pixels at 4 bytes each for ARGB_8888 gives 800.
        assertEquals(800, pool.getSizeInBytes(small));
    }

    @Test
    public void workTokensByIdAndWorkSpec() {
        BitmapPoolHolder tokens = new BitmapPoolHolder(2);
        WorkId first = new WorkId("spec", 0);
        WorkToken token = tokens.getOrCreate(first);
        // WorkId compares by value, so an equal new id returns the existing token.
        assertSame(token, tokens.getOrCreate(new WorkId("spec", 0)));
        WorkToken second = tokens.getOrCreate(new WorkId("spec", 1));
        WorkToken other = tokens.getOrCreate(new WorkId("other", 0));
        // Removing by spec id returns that spec's tokens in creation order and leaves other specs
        // in place.
        assertEquals(Arrays.asList(token, second), tokens.removeByWorkSpecId("spec"));
        assertFalse(tokens.containsKey2(first));
        // removeAndReturn hands back the token once; a second call finds nothing.
        assertSame(other, tokens.removeAndReturn(new WorkId("other", 0)));
        assertNull(tokens.removeAndReturn(new WorkId("other", 0)));
    }

    @Test
    public void classTriplesDataClassesAndCardPadding() {
        BitmapPoolHolder lists = new BitmapPoolHolder(6);
        List<Class> classes = Arrays.asList(String.class);
        lists.put2(Uri.class, Bitmap.class, byte[].class, classes);
        // A fresh key of the same three classes finds the list, so ClassTripleKey compares by its
        // classes.
        assertSame(classes, ((ClassListMap) lists.target).get(new ClassTripleKey(Uri.class, Bitmap.class, byte[].class)));

        CardView card = new CardView(RuntimeEnvironment.getApplication());
        card.setContentPadding(1, 2, 3, 4);
        BitmapPoolHolder delegate = new BitmapPoolHolder(card);
        delegate.setPadding(10, 10, 10, 10);
        // The second call replaces the first, so each side ends as content padding plus 20, e.g.
        // left 1 + 20 = 21.
        delegate.setPadding(20, 20, 20, 20);
        assertEquals(Arrays.asList(21, 22, 23, 24),
                Arrays.asList(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()));
        // The delegate reports CardView's corner-overlap setting, which is true here.
        assertTrue(delegate.isPreventCornerOverlap());
    }

    @Test
    public void crashHandlerHandsOnToPreviousOne() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> seen = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        try {
            // After the holder is built with 0, the default handler passes a crash both to the
            // handler put in its map and to the previous default handler, so the crash is seen
            // twice.
            BitmapPoolHolder registry = new BitmapPoolHolder(0);
            Thread.UncaughtExceptionHandler registered = (t, e) -> seen.add(e);
            ((java.util.Map) registry.target).put(registered, true);
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Arrays.asList(crash, crash), seen);
        } finally {
            // Restores the JVM-wide handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void moveFileBetweenDirectories() throws Exception {
        File from = folder.newFolder("from");
        Files.write(new File(from, "a.txt").toPath(), "data".getBytes());
        String to = new File(folder.getRoot(), "to/sub").getPath();
        // Moves a.txt into to/sub, which does not exist yet, so copyFile has to create the
        // directories; the source is deleted afterwards.
        assertTrue(MultiTypeCodec.copyFile(new BitmapPoolHolder(from.getPath(), "a.txt"), new BitmapPoolHolder(to, "b.txt")));
        assertEquals("data", new String(Files.readAllBytes(new File(to, "b.txt").toPath())));
        assertFalse(new File(from, "a.txt").exists());
        // Moving it again finds no source: false, and the earlier copy stays
        assertFalse(MultiTypeCodec.copyFile(new BitmapPoolHolder(from.getPath(), "a.txt"), new BitmapPoolHolder(to, "b.txt")));
        assertEquals("data", new String(Files.readAllBytes(new File(to, "b.txt").toPath())));
    }

    @Test
    public void codecStreamsRecordsAndFiles() throws Exception {
        // 3000 bytes of 7 are read whole from a stream and written back unchanged.
        byte[] bytes = new byte[3000];
        Arrays.fill(bytes, (byte) 7);
        assertArrayEquals(bytes, (byte[]) new MultiTypeCodec().read(new ByteArrayInputStream(bytes)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MultiTypeCodec().write(out, bytes);
        assertArrayEquals(bytes, out.toByteArray());

        // Record codec: writing and reading a TextRecord keeps the non-ASCII é intact.
        MultiTypeCodec records = new MultiTypeCodec(3);
        TextRecord record = new TextRecord();
        record.text = "héllo";
        // The output stream is reused, so it is cleared first.
        out.reset();
        records.write(out, record);
        assertEquals("héllo", ((TextRecord) records.read(new ByteArrayInputStream(out.toByteArray()))).text);

        File file = folder.newFile();
        // Only the buffer's 10 remaining bytes are written, not the 3000-byte array behind it.
        assertTrue(new MultiTypeCodec(2).encode(ByteBuffer.wrap(bytes, 0, 10), file, null));
        assertEquals(10, file.length());
    }

    @Test
    public void gifEncoderAndTranscoderUseTheDecoderData() throws Exception {
        byte[] gif = "GIF89a-frames".getBytes();
        GifDrawable drawable = new GifDrawable(new GifFrameDecoder(ByteBuffer.wrap(gif)));
        // Resource is used as a lambda whose value is the drawable.
        Resource resource = () -> drawable;
        File file = folder.newFile();
        // The encoder writes the decoder's bytes to the file unchanged, and toByteResource returns
        // those same bytes.
        assertTrue(new MultiTypeCodec().encode(resource, file, null));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        Resource bytes = new MultiTypeCodec().toByteResource(resource, null);
        assertArrayEquals(gif, ((BytesResource) bytes).bytes);
    }

    @Test
    public void buildViewModelsAndLifecycle() {
        // The factory returns a DefaultViewModel even when asked for Object.class.
        assertTrue(new MultiTypeCodec(4).create(Object.class) instanceof viewmodels.DefaultViewModel);

        boolean[] started = {false};
        // Adding a listener calls its onStart at once.
        new MultiTypeCodec(11).addListener(new com.bumptech.glide.manager.LifecycleListener() {
            public void onStart() { started[0] = true; }
            public void onStop() {}
            public void onDestroy() {}
        });
        assertTrue(started[0]);
    }

    @Test
    public void framesAndRelays() throws Exception {
        // Each frame event writes its fields under fixed keys, and PlainJsonEvent writes an empty
        // object.
        assertEquals("{\"fl.frame.log.counter\":5}", new FrameLogEvent(5).toJson().toString());
        JSONObject flush = new FlushFrameEvent(3, "full").toJson();
        assertEquals(3, flush.getInt("fl.flush.frame.code"));
        assertEquals("full", flush.getString("fl.flush.frame.reason"));
        assertEquals(0, new PlainJsonEvent().toJson().length());

        AnalyticsErrorEvent error = new AnalyticsErrorEvent(new AnalyticsErrorData());
        assertEquals(FrameType.ANALYTICS_ERROR, error.getEventType());
        HandlerHost host = new HandlerHost();
        List<Object> hosted = new ArrayList<>();
        host.subscribe(hosted::add);
        // The forwarder hands the event to the host, which passes it to each subscriber.
        new AnalyticsEventForwarder(host).onEvent(error);
        assertEquals(Arrays.asList(error), hosted);

        StateSource states = new StateSource();
        StatusSource statuses = new StatusSource();
        DualSourceRelay relay = new DualSourceRelay(states, statuses);
        List<Object> relayed = new ArrayList<>();
        relay.subscribe(relayed::add);
        SourceState state = new SourceState();
        StatusMessage status = new StatusMessage("done", true);
        states.publish(state);
        statuses.publish(status);
        // The relay forwards items from both sources in publish order and keeps the latest
        // StatusMessage as lastResult.
        assertEquals(Arrays.asList(state, status), relayed);
        assertSame(status, relay.lastResult);
    }

    @Test
    public void instantAppCheck() {
        InstantAppState owner = new InstantAppState();
        ContextHolder.context = null;
        // Without a context the check does nothing, and checked stays false.
        new InstantAppsChecker(owner).run();
        assertFalse(owner.checked);

        ContextHolder.context = RuntimeEnvironment.getApplication();
        new InstantAppsChecker(owner).run();
        assertTrue(owner.checked);
        // With the application context the check runs and reports that this is not an instant app.
        assertEquals(Boolean.FALSE, owner.instantApp);
        // Cleared again because ContextHolder.context is static.
        ContextHolder.context = null;
    }
}
