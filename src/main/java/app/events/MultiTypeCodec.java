/*
 * Combines many image-pipeline roles in one class: view-model factory, loader factory, GIF and
 * byte-buffer encoder, GIF-to-bytes transcoder, lifecycle and stream serializer. The int mode
 * picks the branch that each shared method takes, so what an instance does depends on the mode it
 * was built with. Most callback and lifecycle methods do nothing. The static copyFile and
 * deleteFile helpers use the source and target strings of BitmapPoolHolder objects as a directory
 * and a file name.
 */
package app.events;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import bitmap.BitmapCallbacks;
import bitmap.BytesResource;
import bitmap.DecodeCallbacks;
import bytes.ArraySlice;
import codec.Encoder;
import codec.Options;
import codec.ResourceEncoder;
import engine.Resource;
import fetch.CodecAdapter;
import gif.GifDrawable;
import gifdecoder.GifFrameDecoder;
import model.ConvertingLoader;
import model.DelegatingLoader;
import model.Loader;
import model.LoaderFactory;
import model.LoaderRegistry;
import model.ModelHandler;
import model.SimpleLoader;
import model.UrlModel;
import model.UrlStreamLoader;
import pools.ObjectFactory;
import pools.Resetter;
import recycle.BitmapPool;
import transcode.Transcoder;
import util.ByteBufferUtil;
import androidx.lifecycle.viewmodel.CreationExtras;
import viewmodels.DefaultViewModel;

public final class MultiTypeCodec
    implements StreamSerializer, androidx.lifecycle.ViewModelProvider.Factory, LoaderFactory, Encoder,
    ModelHandler, DecodeCallbacks, BitmapCallbacks, ResourceEncoder, Transcoder,
    com.bumptech.glide.manager.RequestManagerNode, com.bumptech.glide.manager.Lifecycle, com.bumptech.glide.manager.ConnectivityWatcher,
    ObjectFactory, Resetter {

    public static MultiTypeCodec instance;
    // Selects which behaviour the shared methods below use.
    public int mode;

    /**
     * Mode 13 matches no case label, so encode writes GIF data, build delegates to the
     * UrlModel-to-InputStream loader, read and write handle byte arrays, and create returns a
     * DefaultViewModel.
     */
    public MultiTypeCodec() {
        this(13);
    }

    public MultiTypeCodec(int mode) {
        this.mode = mode;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class c) {
        if (mode != 0) {
            return new DefaultViewModel();
        }
        return new androidx.fragment.app.FragmentStateViewModel(true);
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class aClass, CreationExtras extras) {
        // Both branches delegate to create(Class), so extras are ignored and only mode decides the result.
        if (mode != 0) {
            return create(aClass);
        }
        return create(aClass);
    }

    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool) {}

    @Override
    public void onObtainBounds() {}

    @Override
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    @Override
    public void teardown() {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased, so there is no runtime check and the original
        // throwable, checked or not, leaves unchanged; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) throwable;
    }

    /**
     * Moves rather than copies, because the source is deleted on success. For example, source
     * ("/a", "x.png") and destination ("/b", "y.png") create /b if needed, fill /b/y.png with the
     * bytes of /a/x.png, delete /a/x.png and return true.
     */
    public static boolean copyFile(BitmapPoolHolder fileHolder, BitmapPoolHolder fileHolder2) {
        // A null holder makes the copy a no-op that returns false.
        if (Arrays.asList(fileHolder, fileHolder2).contains(null)) {
            return false;
        }

        String sourcePath = (String) fileHolder.source;
        String sourceFileName = (String) fileHolder.target;
        String destPath = (String) fileHolder2.source;
        String destFileName = (String) fileHolder2.target;

        List<String> fields = Arrays.asList(sourcePath, sourceFileName, destPath, destFileName);

        // Any null or empty directory or name stops the move before the file system is touched.
        for (String field : fields) {
            if (TextUtils.isEmpty(field)) {
                return false;
            }
        }

        boolean isSuccess = false;
        FileChannel input = null;
        FileChannel output = null;
        try {
            File source = new File(sourcePath, sourceFileName);
            File dest = new File(destPath, destFileName);
            // The source is opened first, so a missing or unreadable one leaves the destination.
            input = new FileInputStream(source).getChannel();
            // Missing destination directories are created and an existing destination file is
            // removed, so the copy starts from an empty file.
            dest.getParentFile().mkdirs();
            dest.delete();

            output = new FileOutputStream(dest).getChannel();

            // One transfer copies the source from position zero up to its current size into the
            // destination channel.
            output.transferFrom(input, 0, input.size());
            isSuccess = true;
        } catch (Exception e) {
            // On a failure isSuccess stays false, so the source file is kept and false is returned.
            e.getMessage();
        } finally {
            com.bumptech.glide.Closeables.closeQuietly(input);
            com.bumptech.glide.Closeables.closeQuietly(output);
        }

        // The source is only removed once the copy has succeeded.
        if (isSuccess) {
            deleteFile(fileHolder);
        }
        return isSuccess;
    }

    public static boolean deleteFile(BitmapPoolHolder data) {
        // Returns File.delete's result, which is false when nothing was removed.
        return new File((String) data.source, (String) data.target).delete();
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        // Mode 2 treats the resource as a bare ByteBuffer. Every other mode expects a Resource
        // wrapping a GifDrawable and writes its decoder's raw bytes. An IOException is logged when
        // that level is enabled and is reported as false, not thrown.
        switch (mode) {
            default:
                GifDrawable gifDrawable = (GifDrawable) ((Resource) resource).get();
                try {
                    // The read-only view shares the decoder's bytes but has its own position, so
                    // writing it leaves the decoder's buffer where it was.
                    ByteBuffer data = ((GifFrameDecoder) gifDrawable.state.frameLoader.gifDecoder).rawData.asReadOnlyBuffer();
                    ByteBufferUtil.writeToFile(data, file);
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                    return false;
                }
            case 2:
                ByteBuffer data = (ByteBuffer) resource;
                try {
                    ByteBufferUtil.writeToFile(data, file);
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
        }
    }

    @Override
    public Resource toByteResource(Resource toTranscode, Options options) {
        // Turns a GIF resource into a byte-array resource holding its decoder's encoded bytes,
        // whatever the mode.
        GifDrawable gifDrawable = (GifDrawable) toTranscode.get();
        GifFrameDecoder decoder = (GifFrameDecoder) gifDrawable.state.frameLoader.gifDecoder;
        ByteBuffer data = decoder.rawData.asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.bufferRef;
        ArraySlice slice;
        if (!data.isReadOnly() && data.hasArray()) {
            slice = new ArraySlice(data.array(), data.arrayOffset(), data.limit());
        } else {
            slice = null;
        }
        byte[] array;
        // Reuse the backing array only when it covers the whole buffer.
        if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
            array = data.array();
        } else {
            ByteBuffer copy = data.asReadOnlyBuffer();
            array = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(array);
        }
        return new BytesResource(array);
    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener requestManager) {
        // The listener is started at once and is never stopped, since removeListener ignores it.
        requestManager.onStart();
    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener requestManager) {}

    @Override
    public Loader build(LoaderRegistry multiModelLoaderFactory) {
        // Modes 0 and 1 wrap this object in converting loaders, and mode 3 gives a SimpleLoader.
        // Modes 7, 8 and 9 delegate Uri models to the registry's AssetFileDescriptor,
        // ParcelFileDescriptor and InputStream loaders. Mode 10 wraps the UrlModel-to-InputStream
        // loader, and every other mode delegates to that loader directly.
        switch (mode) {
            default:
                return new DelegatingLoader(multiModelLoaderFactory.loaderFor(UrlModel.class, InputStream.class), 1);
            case 0:
                return new ConvertingLoader(0, new CodecAdapter(1, this));
            case 1:
                return new ConvertingLoader(0, new CodecAdapter(2, this));
            case 3:
                return new SimpleLoader(0);
            case 7:
                var v = multiModelLoaderFactory.loaderFor(Uri.class, AssetFileDescriptor.class);
                return new DelegatingLoader(v, 0);
            case 8:
                var i = multiModelLoaderFactory.loaderFor(Uri.class, ParcelFileDescriptor.class);
                return new DelegatingLoader(i, 0);
            case 9:
                var s = multiModelLoaderFactory.loaderFor(Uri.class, InputStream.class);
                return new DelegatingLoader(s, 0);
            case 10:
                var h = multiModelLoaderFactory.loaderFor(UrlModel.class, InputStream.class);
                return new UrlStreamLoader(h);
        }
    }

    @Override
    public Object createList() {
        return new ArrayList();
    }

    @Override
    public Object read(InputStream data) throws IOException {
        // Mode 3 reads one UTF string into a TextRecord; every other mode drains the stream into a
        // byte array.
        switch (mode) {
            default:
                var arr = new ByteArrayOutputStream();
                var buffer = new byte[1024];
                int len;
                // Reads in chunks of up to 1024 bytes until read returns -1, so a 2500-byte stream
                // can arrive as 1024, 1024 and 452 bytes.
                while ((len = data.read(buffer)) >= 0) {
                    arr.write(buffer, 0, len);
                }
                return arr.toByteArray();
            case 3:
                var dis = new DataReader(data, 2);
                var holder = new TextRecord();
                holder.text = dis.readUTF();
                return holder;
        }
    }

    @Override
    public void reset(Object o) {}

    @Override
    public void write(OutputStream dest, Object object) {
        // Mirrors read for each mode: byte arrays are written whole, a TextRecord is written as
        // one UTF string, and a null object writes nothing.
        try {
            switch (mode) {
                default:
                    var array = (byte[]) object;
                    if (array != null) {
                        dest.write(array, 0, array.length);
                    }
                    break;
                case 3:
                    var data = (TextRecord) object;
                    if (data != null) {
                        var stream = new DataWriter(dest, 2);
                        stream.writeUTF(data.text);
                        stream.flush();
                    }
                    break;
            }
        } catch (Throwable throwable) {
            // Exceptions, checked ones included, are rethrown unchanged, because this method
            // declares no throws clause.
            throw rethrow(throwable);
        }
    }
}
