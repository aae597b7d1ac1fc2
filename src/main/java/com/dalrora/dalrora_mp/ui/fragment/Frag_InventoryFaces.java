/*
 * Shows one row per face of an inventory assignment and lets the user photograph any face whose
 * record is not yet completed. Each photo's path is stored with the state, address, comment and
 * coordinates taken from a billboard update bundle. A tap on an incomplete row goes to
 * capturePhoto, which asks for camera permission if needed. launchCamera then creates a temp JPEG
 * and opens the camera on a FileProvider URI, and onActivityResult either saves the record or
 * deletes the file. pendingFace and pendingPhoto carry the face and file across these asynchronous
 * steps, and refreshFaces reloads records after each save.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Frag_InventoryFaces extends Fragment {

    /**
     * Separate request codes tell the camera result in onActivityResult apart from the permission
     * answer in onRequestPermissionsResult.
     */
    private static final int PHOTO_REQUEST_CODE = 801;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 802;

    /**
     * Set only by the two-argument constructor; every method that reads the faces requires it to
     * be non-null.
     */
    private final InventoryAssignment assignment;
    /**
     * Keys read here are BILLBOARD_ID, BILLBOARD_CODE, STATE, COMMENT, ADDRESS, LATITUDE and
     * LONGITUDE.
     */
    private final Bundle billboardUpdateData;
    private InventoryRepository inventoryRepository;
    private FaceAdapter adapter;
    private TextView progress;
    /**
     * Set before the permission request or camera launch. Cleared by savePhotoRecord or
     * deletePendingPhoto once the capture ends.
     */
    private InventoryAssignment.Face pendingFace;
    private File pendingPhoto;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_InventoryFaces() {
        this.assignment = null;
        this.billboardUpdateData = new Bundle();
    }

    public Frag_InventoryFaces(@NonNull InventoryAssignment assignment,
                               @NonNull Bundle billboardUpdateData) {
        this.assignment = assignment;
        // Copying the bundle means later changes to the caller's bundle do not alter what this
        // fragment saves.
        this.billboardUpdateData = new Bundle(billboardUpdateData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_inventory_faces, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The repository is only available from here on, so getRecord, refreshFaces and
        // isSatisfied need the view to have been created.
        inventoryRepository = BillboardApplication.from(requireContext()).getInventoryRepository();

        final String billboardId = billboardUpdateData.getString("BILLBOARD_ID");
        final String codification = billboardUpdateData.getString("BILLBOARD_CODE");
        final TextView summary = view.findViewById(R.id.inventory_step_summary);
        String description = assignment.getInstance().getDescription();
        // A null, empty or whitespace-only description is replaced by the placeholder string.
        if (description == null || description.trim().isEmpty()) {
            description = getString(R.string.inventory_description_unavailable);
        }
        // For example, id "12" and code "AB" are shown as "12 - AB".
        summary.setText(getString(R.string.inventory_step_description, description,
                billboardId + " - " + codification));

        progress = view.findViewById(R.id.inventory_face_progress);
        final RecyclerView facesList = view.findViewById(R.id.inventory_faces_list);
        facesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FaceAdapter();
        facesList.setAdapter(adapter);

        // Fills the list and the progress text for the first time.
        refreshFaces();
    }

    /**
     * True only when there is at least one face and every face's record is completed. With no
     * faces the loop does nothing, and the final check returns false.
     */
    public boolean isSatisfied() {
        for (InventoryAssignment.Face face : assignment.getFaces()) {
            if (!InventoryRepository.isCompleted(getRecord(face))) {
                return false;
            }
        }
        return !assignment.getFaces().isEmpty();
    }

    /**
     * The face is remembered first so that the permission callback knows which face to photograph.
     */
    private void capturePhoto(@NonNull InventoryAssignment.Face face) {
        pendingFace = face;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns without launching; onRequestPermissionsResult starts the camera later if the
            // permission is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }

        launchCamera(face);
    }

    private void launchCamera(@NonNull InventoryAssignment.Face face) {
        // App-specific pictures directory on external storage; it is null when that storage is
        // unavailable, and capture is then abandoned.
        final File pictures = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            Toast.makeText(requireContext(), R.string.inventory_photo_failed, Toast.LENGTH_LONG).show();
            return;
        }
        final File directory = new File(pictures, "Inventory");
        // The subdirectory is created only when missing, and a failed mkdirs aborts the capture.
        if (!directory.exists() && !directory.mkdirs()) {
            Toast.makeText(requireContext(), R.string.inventory_photo_failed, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // createTempFile adds a unique suffix and creates an empty file, e.g. instance 7 and
            // face 3 give "inventory_7_face_3_<suffix>.jpg".
            pendingPhoto = File.createTempFile("inventory_"
                            + assignment.getInstance().getId() + "_face_"
                            + face.getInventoryFaceId() + "_",
                    ".jpg", directory);
            pendingFace = face;

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".fileprovider"; the camera app writes
            // through this content URI instead of a file path.
            final Uri photoUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".fileprovider", pendingPhoto);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The ClipData together with the read and write grant flags passes access to the URI
            // on to the camera app.
            intent.setClipData(ClipData.newRawUri("", photoUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PHOTO_REQUEST_CODE);
        } catch (IOException | ActivityNotFoundException | SecurityException exception) {
            Log.e("Frag_InventoryFaces", "Unable to launch camera capture", exception);
            deletePendingPhoto();
            Toast.makeText(requireContext(), R.string.inventory_photo_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) {
            return;
        }

        // An empty grantResults array, as from a cancelled request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingFace != null) {
                launchCamera(pendingFace);
            }
        } else {
            pendingFace = null;
            Toast.makeText(requireContext(), R.string.inventory_camera_permission_required,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only after onActivityResult has checked that pendingFace and pendingPhoto are set and
     * the file has content. Missing strings default to "" and missing coordinates to 0.0. The file
     * is kept, because the saved record now refers to its path.
     */
    private void savePhotoRecord() {
        final String txtState = billboardUpdateData.getString("STATE", "");
        final String txtComment = billboardUpdateData.getString("COMMENT", "");
        final String txtAddress = billboardUpdateData.getString("ADDRESS", "");
        final double currentLatitude = billboardUpdateData.getDouble("LATITUDE");
        final double currentLongitude = billboardUpdateData.getDouble("LONGITUDE");
        final InventoryFaceRecord record = inventoryRepository.getFaceRecord(
                pendingFace.getInventoryFaceId());
        record.updateData(txtState, txtAddress, txtComment, currentLatitude,
                currentLongitude, pendingPhoto.getAbsolutePath());
        inventoryRepository.saveFaceRecord(record);
        pendingFace = null;
        pendingPhoto = null;
        refreshFaces();
    }

    private InventoryFaceRecord getRecord(@NonNull InventoryAssignment.Face face) {
        return inventoryRepository.getFaceRecord(face.getInventoryFaceId());
    }

    /**
     * Builds a records list parallel to the faces so that adapter position i pairs face i with
     * record i. For example, 3 faces with 2 completed records give a progress of 2 of 3.
     */
    private void refreshFaces() {
        int captured = 0;
        final List<InventoryFaceRecord> records = new ArrayList<>();
        for (InventoryAssignment.Face face : assignment.getFaces()) {
            final InventoryFaceRecord record = getRecord(face);
            records.add(record);
            if (InventoryRepository.isCompleted(record)) {
                captured++;
            }
        }
        adapter.setData(assignment.getFaces(), records);
        progress.setText(getString(R.string.inventory_face_photo_progress,
                captured, assignment.getFaces().size()));
    }

    /**
     * The result of delete is ignored. Both pending fields are cleared either way, so the next tap
     * starts fresh.
     */
    private void deletePendingPhoto() {
        if (pendingPhoto != null && pendingPhoto.exists()) {
            pendingPhoto.delete();
        }
        pendingPhoto = null;
        pendingFace = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_CODE) {
            // A cancelled capture leaves the temp file at zero bytes, so a non-empty file is
            // required as well as RESULT_OK before the record is saved.
            if (resultCode == Activity.RESULT_OK && pendingPhoto != null && pendingFace != null
                    && pendingPhoto.isFile() && pendingPhoto.length() > 0) {
                savePhotoRecord();
            } else {
                deletePendingPhoto();
                Toast.makeText(requireContext(), R.string.inventory_photo_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds its own copies of the parallel face and record lists; their indexes must stay aligned.
     */
    private final class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {
        private final List<InventoryAssignment.Face> faces = new ArrayList<>();
        private final List<InventoryFaceRecord> records = new ArrayList<>();

        void setData(@NonNull List<InventoryAssignment.Face> faceValues,
                     @NonNull List<InventoryFaceRecord> recordValues) {
            faces.clear();
            faces.addAll(faceValues);
            records.clear();
            records.addAll(recordValues);
            // Rebinds every row, because all records may have changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_inventory_face, parent, false);
            return new FaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
            final InventoryAssignment.Face face = faces.get(position);
            final InventoryFaceRecord record = records.get(position);
            holder.name.setText(getString(R.string.inventory_face_number_option,
                    face.getFaceNumber()));

            // Faces without a completed record show the camera placeholder.
            if (!InventoryRepository.isCompleted(record)) {
                holder.status.setText(R.string.photo_required_short);
                holder.photo.setImageResource(R.drawable.photographier);
            } else {
                holder.status.setText(R.string.photo_ready_short);
                final File file = new File(record.getPhotoPath());
                // A completed record whose file is no longer present also falls back to the
                // placeholder.
                if (file.isFile()) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions so that a sample size can be
                    // chosen before any pixels are loaded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(record.getPhotoPath(), options);
                    // For example, 4000x3000 gives max(10, 7) = 10. An image under 400 px on both
                    // sides gives 0, which is raised to 1 (full size).
                    options.inSampleSize = Math.max(1, Math.max(options.outWidth / 400,
                            options.outHeight / 400));
                    options.inJustDecodeBounds = false;
                    holder.photo.setImageBitmap(BitmapFactory.decodeFile(record.getPhotoPath(),
                            options));
                } else {
                    holder.photo.setImageResource(R.drawable.photographier);
                }
            }

            // Taps start a capture only for incomplete faces; completed rows ignore them. The
            // record is the one captured at bind time and is replaced on the next setData.
            holder.itemView.setOnClickListener(view -> {
                if (!InventoryRepository.isCompleted(record)) {
                    capturePhoto(face);
                }
            });
        }

        @Override
        public int getItemCount() {
            return faces.size();
        }

        /**
         * Caches the row's three views so binding does not look them up again.
         */
        final class FaceViewHolder extends RecyclerView.ViewHolder {
            final ImageView photo;
            final TextView name;
            final TextView status;

            FaceViewHolder(@NonNull View itemView) {
                super(itemView);
                photo = itemView.findViewById(R.id.inventory_face_photo);
                name = itemView.findViewById(R.id.inventory_face_name);
                status = itemView.findViewById(R.id.inventory_face_status);
            }
        }
    }
}
