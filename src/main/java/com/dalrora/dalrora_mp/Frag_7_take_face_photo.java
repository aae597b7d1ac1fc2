/*
 * Lets the user photograph each face of one campaign and shows the results in a list. The fragment
 * registers itself as an Operation_Controller, and the adapter calls onCampaignPhotoCountClick
 * with a row. That method records the row, clears its image, and asks the MainActivity controller
 * with code 6 to photograph the matching face ID. The image file comes back through
 * onOperationRequested, where it is compressed to a bitmap and placed in the row recorded earlier,
 * so each reply must follow the click it answers.
 */
package com.dalrora.dalrora_mp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Interfaces.CampaignPhotoCountListener;
import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;
import com.dalrora.dalrora_mp.adapter.PhotoRecyclerViewAdapter;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class Frag_7_take_face_photo extends Fragment implements Operation_Controller, CampaignPhotoCountListener {

    public static String TAG = "FRAG_6_TAKE_FACE_PHOTO";
    private RecyclerView recyclerView;
    private PhotoRecyclerViewAdapter photoRecyclerViewAdapter;

    /**
     * Index into Frag_6_choose_campaign.campaignPhotoCounts of the campaign whose faces are shown.
     */
    private final int selectedPosition;
    private int last_item_position;


    // For the system, which rebuilds a fragment through this constructor.
    public Frag_7_take_face_photo() {
        this(0);
    }

    public Frag_7_take_face_photo(int selectedPosition) {

        this.selectedPosition = selectedPosition;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_7_take_face_photo, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views();

    }

    private void init_views() {

        DriverClass.operation_controllers.put(TAG, this);

        recyclerView = getView().findViewById(R.id.recyclerview1);
        photoRecyclerViewAdapter = new PhotoRecyclerViewAdapter(getContext(), selectedPosition, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(photoRecyclerViewAdapter);

    }


    @Override
    public void onOperationRequested(int operation_code, String sender, Object[] params) {


        // The operation code is not checked; params[0] must be a File, or the cast throws.
        File imgFile = (File) params[0];
        try {

            Bitmap compressedImgBitmap = new Compressor(getContext())
                    .compressToBitmap(imgFile);

            photoRecyclerViewAdapter.updateData(compressedImgBitmap, last_item_position);


        } catch (IOException e) {

            // On failure the error is only logged, and the row keeps the null image set at click
            // time.
            Log.e(TAG, e.getMessage());

        }


    }


    @Override
    public void onCampaignPhotoCountClick(int position) {

        last_item_position = position;

        // Takes the face ID at the row's index in the map's key-set order, so the adapter's rows
        // must follow that same order.
        Object [] params = new Object[]{

                Frag_6_choose_campaign.campaignPhotoCounts.get(selectedPosition).getHashMap().keySet().toArray()[position]

        };

        photoRecyclerViewAdapter.updateData(null,position);
        photoRecyclerViewAdapter.notifyItemChanged(position);

        // 6: take a photo of the selected face
        DriverClass.operation_controllers.get(MainActivity.TAG).
                onOperationRequested(6, TAG, params);

    }


}
