/*
 * Shows the photo slots of one campaign in a list, and fills the chosen slot with each captured
 * face photo. The campaign is picked by selectedPosition, an index into
 * Frag_6_choose_campaign.campaignPhotoCounts. A slot click stores the slot index and sends that
 * slot's key to the MainActivity controller as operation 6. When a File comes back through
 * onOperationRequested, it is compressed to a bitmap, placed at the stored index, and the progress
 * text is redrawn. The click must come before the result, since last_item_position is 0 until the
 * first click.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.CampaignPhotoCountListener;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.data.model.CampaignPhotoCount;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.adapter.PhotoRecyclerViewAdapter;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class Frag_7_take_face_photo extends Fragment implements Operation_Controller, CampaignPhotoCountListener {

    /**
     * Key under which this fragment registers in DriverClass.operation_controllers, so other code
     * can reach its onOperationRequested.
     */
    public static String TAG = "FRAG_6_TAKE_FACE_PHOTO";
    /**
     * Index into Frag_6_choose_campaign.campaignPhotoCounts, fixed at construction; the
     * no-argument constructor gives 0.
     */
    private final int selectedPosition;
    private PhotoRecyclerViewAdapter photoRecyclerViewAdapter;
    private RecyclerView recyclerView;
    private TextView photoProgress;
    /**
     * Slot of the latest click; the next photo that arrives is stored here.
     */
    private int last_item_position;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_7_take_face_photo() {
        this(0);
    }

    public Frag_7_take_face_photo(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_7_take_face_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views(view);
    }

    private void init_views(View view) {
        // Registration runs each time the view is built, so the current instance is the one found
        // by TAG.
        DriverClass.operation_controllers.put(TAG, this);

        recyclerView = view.findViewById(R.id.recyclerview1);
        photoProgress = view.findViewById(R.id.photo_progress);

        // The adapter gets this fragment as its listener, so slot clicks come back through
        // onCampaignPhotoCountClick.
        photoRecyclerViewAdapter = new PhotoRecyclerViewAdapter(requireContext(), selectedPosition, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(photoRecyclerViewAdapter);

        updatePhotoProgress();
    }

    @Override
    public void onOperationRequested(int operation_id, String sender_id, Object[] args) {
        // args[0] is cast to File, so any other argument type throws ClassCastException.
        File img_file = (File) args[0];

        //compressing the File
        try{
            // Compressor reads the file and returns a smaller bitmap; on IOException the slot and
            // the progress text stay as they were.
            Bitmap img_bitmap = new Compressor(getContext()).compressToBitmap(img_file);

            photoRecyclerViewAdapter.updateData(img_bitmap, last_item_position);
            updatePhotoProgress();

        } catch (IOException e) {
            Log.e(TAG, "Unable to process captured face photo", e);
        }
    }

    private void updatePhotoProgress() {
        // Leaves the text unchanged before the view exists, while the campaign list is null, or
        // when selectedPosition falls outside it.
        if (photoProgress == null || Frag_6_choose_campaign.campaignPhotoCounts == null
                || selectedPosition < 0 || selectedPosition >= Frag_6_choose_campaign.campaignPhotoCounts.size()) {
            return;
        }

        CampaignPhotoCount campaignPhotoCount = Frag_6_choose_campaign.campaignPhotoCounts.get(selectedPosition);
        // Fills the photo_progress string with the photos taken and the total required, for
        // example 3 and 5.
        photoProgress.setText(getString(R.string.photo_progress,
                campaignPhotoCount.getNbr_photos(),
                campaignPhotoCount.getTotalRequiredPhotos()));
    }

    @Override
    public void onCampaignPhotoCountClick(int position) {
        // Positions outside the adapter's item range are ignored.
        if (position < 0 || position >= photoRecyclerViewAdapter.getItemCount()) {
            return;
        }

        // Stored before the request so the returned photo lands in this slot.
        this.last_item_position = position;

        // The position indexes the campaign map's key set in its iteration order; the key found
        // there is the single argument sent.
        Object[] data = new Object[]{
                Frag_6_choose_campaign.campaignPhotoCounts.get(selectedPosition).getHashMap()
                .keySet()
                .toArray()[position]
        };

        // Operation 6 goes to the controller registered under MainActivity.TAG, with this
        // fragment's TAG as sender.
        DriverClass.operation_controllers.get(MainActivity.TAG)
                .onOperationRequested(6, TAG, data);
    }
}
