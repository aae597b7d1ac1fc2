/*
 * Starts two external activities for a host activity and turns their results into listener calls:
 * a ZXing QR scan, and a camera capture that writes a PNG into a folder on external storage. The
 * host must pass each onActivityResult to handleActivityResult, which returns whether the result
 * was one of these. capturePhoto stores the target file path in a field, so the later camera
 * result can hand that file to the listener.
 */
package com.dalrora.dalrora_mp.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;

public final class CameraQrController {
    private static final String TAG = "CameraQrController";
    public static final int PHOTO_REQUEST_CODE = MainActivity.CAMERA_PIC_REQUEST;

    private final Activity activity;
    private final String photosPath;
    private final Listener listener;
    private String photoFilePath;

    public CameraQrController(@NonNull Activity activity, @NonNull String photosPath, @NonNull Listener listener) {
        this.activity = activity;
        this.photosPath = photosPath;
        this.listener = listener;
    }

    public void startQrScan() {
        new IntentIntegrator(activity).initiateScan();
    }

    public void capturePhoto(@NonNull String codification, int billboardFaceOrderId) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + photosPath);
        // The folder is created only when it is missing. If creation fails, the listener gets
        // onPhotoCaptureFailed and no camera is started.
        if (!folder.exists() && !folder.isDirectory()) {
            if (folder.mkdirs()) {
                Log.i(TAG, photosPath + " directory created");
            } else {
                Log.w(TAG, "Unable to create" + photosPath + " directory!");
                listener.onPhotoCaptureFailed();
                return;
            }
        } else {
            Log.i(TAG, photosPath + " directory already exists");
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // A slash would act as a path separator, so it becomes an underscore: codification "A/12"
        // with face order 7 gives "A_12-7.png".
        String photoName = codification.replace('/', '_') + "-" + billboardFaceOrderId + ".png";
        File photo = new File(folder, photoName);
        photoFilePath = photo.toString();

        Uri path = Uri.fromFile(photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        // An earlier photo with the same name is removed before the camera writes the new one.
        if (photo.exists()) photo.delete();

        activity.startActivityForResult(intent, PHOTO_REQUEST_CODE);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PHOTO_REQUEST_CODE) {
            // A cancelled camera, or a screen rebuilt while it was open, brings no photo.
            if (resultCode == Activity.RESULT_OK && photoFilePath != null)
                listener.onPhotoCaptured(new File(photoFilePath));
            return true;
        }
        // Any other request code goes to ZXing. A null result means this was not a scan, and
        // returning false lets the host handle it.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result == null) return false;
        listener.onQrScanResult(result.getContents());
        return true;
    }

    public interface Listener {
        void onQrScanResult(@Nullable String rawValue);

        void onPhotoCaptured(@NonNull File photo);

        void onPhotoCaptureFailed();
    }
}
