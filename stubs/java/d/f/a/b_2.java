package d.f.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the image picker library (not served). It asks the system for a picture, from the
 * camera (source 1) or the gallery (source 2), through its own small activity PickActivity, maps
 * the picked Uri with the given mapper and hands the result to the receiver.
 */
public class b_2 {
    /** Maps the picked picture's Uri to a Bitmap. */
    public interface Mapper {
        Bitmap map(Uri uri) throws Exception;
    }

    /** Receives the picked picture. */
    public interface Receiver {
        void accept(Bitmap bitmap);
    }

    /** The pick that PickActivity serves. */
    static b_2 pending;

    private final Context context;
    int source;
    private Mapper mapper;
    private Receiver receiver;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 b(Context context) {
        return new b_2(context);
    }

    /** Chooses the source: 1 the camera, 2 the gallery. */
    public b_2 a(int source) {
        this.source = source;
        return this;
    }

    public b_2 d(Mapper mapper) {
        this.mapper = mapper;
        return this;
    }

    /** Starts the pick; the receiver gets the picture when one is chosen. */
    public void e(Receiver receiver) {
        this.receiver = receiver;
        pending = this;
        context.startActivity(new Intent(context, PickActivity.class));
    }

    void deliver(Uri uri) {
        try {
            Bitmap bitmap = mapper.map(uri);
            if (bitmap != null) {
                receiver.accept(bitmap);
            }
        } catch (Exception e) {
            // an unreadable picture is dropped, as a cancelled pick
        }
    }
}
