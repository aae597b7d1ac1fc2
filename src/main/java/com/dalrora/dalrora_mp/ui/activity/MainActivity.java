/*
 * Runs the billboard reporting workflow on one screen. A billboard is chosen by QR scan or from
 * the detect screen. The user then steps through information, location, client, campaign and face
 * photos, and confirming saves one UserBillboardOrder per photographed face. An inventory path
 * goes instead through the inventory step. WorkflowNavigator switches the steps and calls back
 * through Host, while LocationTracker and CameraQrController report through their listeners. Steps
 * and threads reach the activity through DriverClass.operation_controllers, calling
 * onOperationRequested with integer codes. Fields such as billboard, scanned_code, location and
 * requestedUserBillboardOrder are set by one step and read by later ones, so a valid scan must
 * come before photos, and a found location must come before saving or opening the inventory.
 */
package com.dalrora.dalrora_mp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.CampaignPhotoCount;
import com.dalrora.dalrora_mp.data.model.ID_DESCRIPTION;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.remote.Panel_FetchData;
import com.dalrora.dalrora_mp.data.remote.ThreadPanelFetch;
import com.dalrora.dalrora_mp.data.remote.ThreadRequest;
import com.dalrora.dalrora_mp.ui.camera.CameraQrController;
import com.dalrora.dalrora_mp.ui.fragment.Frag3_GeoPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag_6_choose_campaign;
import com.dalrora.dalrora_mp.ui.fragment.Frag_7_take_face_photo;
import com.dalrora.dalrora_mp.ui.fragment.Frag_DetectBillboard;
import com.dalrora.dalrora_mp.ui.location.LocationTracker;
import com.dalrora.dalrora_mp.ui.navigation.WorkflowNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements Operation_Controller, WorkflowNavigator.Host, LocationTracker.Listener, CameraQrController.Listener {
    /**
     * CAMERA_REQUEST_CODE, LOCATION_REQUEST_CODE and CAMERA_STORAGE_REQUEST_CODE tag permission
     * requests and are matched again in onRequestPermissionsResult.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int CAMERA_PIC_REQUEST = 97;
    public static final int LOCATION_REQUEST_CODE = 99;
    public static final int CAMERA_STORAGE_REQUEST_CODE = 98;
    public static final int GOOGLE_MAPS_LOCATION_REQUEST_CODE = 101;
    public static String TAG = "MAIN";
    /**
     * Static flag, cleared by load_panel_list when a reload starts and set true only by operation
     * 0.
     */
    public static boolean has_list_been_loaded = false;
    ThreadPanelFetch threadPanelFetch;
    ThreadRequest threadRequest;
    private BillboardApplication billboardApplication;
    private WorkflowNavigator workflowNavigator;
    private LocationTracker locationTracker;
    private CameraQrController cameraQrController;
    private LinearLayout LL_detectbillboard_buttons, LL_control_buttons;
    private ImageButton backControllerButton, nextControllerButton;
    private TextView indication_msg, indication_step;
    private TextView user_name;
    private ImageView imageView;
    private Location location;
    private Dialog filter_dialog;
    /**
     * Search radius handed to the detect step with the location. It starts at 10, is replaced by
     * the radius spinner's value, and goes back to 10 whenever a filter is applied.
     */
    private int requested_radius = 10;
    /**
     * Set by operation 6 from the sender's first argument, then passed to
     * CameraQrController.capturePhoto with the billboard codification.
     */
    private int requestedUserBillboardOrder;
    /**
     * Null until CheckScannedQR accepts a code. Photo capture and the confirmation save both read
     * its codification.
     */
    private Billboard billboard;
    /**
     * Holds the billboard's numeric ID as a string, not the raw scanned text, because
     * CheckScannedQR rewrites it after lookup.
     */
    private String scanned_code;
    /**
     * -1 when no USER_ID is stored, which sends the user back to login in onCreate.
     */
    private int user_id;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A fresh map replaces any earlier registry, so every controller must register again after
        // this activity is created. Registering under TAG lets steps and threads reach this
        // activity.
        DriverClass.operation_controllers = new HashMap<>();
        DriverClass.operation_controllers.put(TAG, this);

        billboardApplication = BillboardApplication.from(this);
        SharedPreferences pref = getSharedPreferences("PREFERENCE", 0); // 0 - for private mode
        token = pref.getString("TOKEN", null);

        // The launching intent's operation, 0 when absent, is dispatched before init_views and
        // before workflowNavigator exists. Only codes that touch neither the views nor the
        // navigator can work from here.
        int operation = getIntent().getIntExtra("OPERATION", 0);
        onOperationRequested(operation, TAG, null);
        init_views();
        locationTracker = new LocationTracker(this, this);
        cameraQrController = new CameraQrController(this, DriverClass.photosPath, this);

        // init_views has already run, so the indicator views and buttons exist for any Host
        // callback the navigator makes.
        workflowNavigator = new WorkflowNavigator(getSupportFragmentManager(), this);
        workflowNavigator.showInitialPanel();

        indication_msg.setText(getResources().getString(R.string.first_step_scan_panel));
        indication_step.setText(getResources().getString(R.string.step_1_indication));

        // No stored user ID gives -1. Operation -3 then opens LoginActivity and finishes this
        // activity.
        user_id = pref.getInt("USER_ID", -1);
        if (user_id == -1)
            DriverClass.operation_controllers.get(TAG).onOperationRequested(-3, TAG, null);

        // The fetch thread gets the application, this controller and the session token read above.
        threadPanelFetch = new ThreadPanelFetch(getApplication(), this, token);
        threadPanelFetch.start();
    }

    /**
     * Clears the loaded flag before starting Panel_FetchData with TAG as sender. The flag turns
     * true again only when operation 0 reaches this activity.
     */
    private void load_panel_list() {
        has_list_been_loaded = false;
        new Panel_FetchData(this, TAG, token).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init_views() {
        indication_msg = findViewById(R.id.scan_panel_indication);
        user_name = findViewById(R.id.scan_panel_user_name);

        SharedPreferences pref = getSharedPreferences("PREFERENCE", 0); // 0 - for private mode
        String user_name_str = pref.getString("USER_NAME", "None");
        // Same "name," format that operation 7 writes back after each report.
        user_name.setText(user_name_str + ",");

        backControllerButton = findViewById(R.id.back_controller_button);
        nextControllerButton = findViewById(R.id.next_controller_button);
        backControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as onBackPressed, so the on-screen and system back buttons behave
                // alike.
                workflowNavigator.navigateBack();
            }
        });
        nextControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean needsConfirmation;
                // Steps 5, 6 and 8 end a report and ask for confirmation first. Every other step
                // moves forward right away with a null bundle.
                needsConfirmation = workflowNavigator.getCurrentStep() == 5;
                needsConfirmation |= workflowNavigator.getCurrentStep() == 6;
                needsConfirmation |= workflowNavigator.getCurrentStep() == 8;

                if (needsConfirmation) {
                    final Dialog confirmation_dialog = new Dialog(MainActivity.this);
                    confirmation_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmation_dialog.setContentView(R.layout.dialog_confirmation);
                    confirmation_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Button confirmation = confirmation_dialog.findViewById(R.id.dialog_confirmation_confirmation_button);
                    Button cancel = confirmation_dialog.findViewById(R.id.dialog_confirmation_cancel_button);
                    confirmation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Inventory step: no records are written here. Once the inventory step
                            // is satisfied, the dialog only closes and operation 7 restarts the
                            // workflow.
                            if (workflowNavigator.getCurrentStep() == 8) {
                                // The inventory step has saved each face's record as it was photographed.
                                if (workflowNavigator.getInventoryFragment().isSatisfied()) {
                                    confirmation_dialog.dismiss();
                                    makeToast("Inventaire Enregistré!");
                                    onOperationRequested(7, TAG, null);
                                } else {
                                    makeToast("Veuillez Vérifier que vous avez pris toutes les Photos nécessaires");
                                    confirmation_dialog.dismiss();
                                }
                                return;
                            }
                            // Campaign step: each satisfied campaign count writes one record per
                            // face order ID in its map. For example, keys {12, 15} with
                            // codification "A/7" give two records with files "A_7-12.png" and
                            // "A_7-15.png". This needs location, set by onLocationFound, plus the
                            // geo panel's ADDRESS and the info panel's STATE and COMMENT.
                            if (workflowNavigator.getCampaignFragment().isSatisfied()) {

                                // campaignPhotoCounts is a static list on the campaign step, read
                                // here without going through the navigator.
                                for (CampaignPhotoCount campaignPhotoCount : Frag_6_choose_campaign.campaignPhotoCounts) {
                                    if (campaignPhotoCount.isSatisfied()) {
                                        Set<Integer> idBillboardFaceOrders = campaignPhotoCount.getHashMap().keySet();

                                        for (int idBillboardFaceOrder : idBillboardFaceOrders) {
                                            // Named as CameraQrController named the photo.
                                            String file_name = billboard.getCodification().replace('/', '_') + "-" + idBillboardFaceOrder + ".png";
                                            BillboardFaceOrder faceOrder = billboardApplication.getBillboardFaceOrderRepository().getByID(idBillboardFaceOrder);
                                            // Billboard ID and face number come from the stored
                                            // face order, not from the scanned billboard. Latitude
                                            // and longitude are the last location found.
                                            UserBillboardOrder userBillboardOrder = new UserBillboardOrder(user_id, idBillboardFaceOrder, faceOrder.getID_BILLBOARD(), faceOrder.getFACE_NUMBER(), location.getLatitude(), location.getLongitude(),
                                                    workflowNavigator.getGeoInfoPanel().getData().getString("ADDRESS"), workflowNavigator.getInfoPanel().getData().getString("STATE"), workflowNavigator.getInfoPanel().getData().getString("COMMENT"), file_name);
                                            billboardApplication.getUserBillboardOrderRepository().insert(userBillboardOrder);
                                        }
                                    }
                                }
                                confirmation_dialog.dismiss();
                                makeToast("Panneau Enregistré!");
                                // Operation 7 resets the navigator to its first step and refreshes
                                // the greeting, ready for the next billboard.
                                onOperationRequested(7, TAG, null);
                            } else {
                                makeToast("Veuillez Vérifier que vous avez pris toutes les Photos nécessaires");
                                confirmation_dialog.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmation_dialog.dismiss();
                        }
                    });

                    confirmation_dialog.create();
                    confirmation_dialog.show();
                } else {
                    workflowNavigator.navigateForward(null);
                }
            }
        });
        // Both arrows stay hidden until updateNavigationUi shows them from step 1 onward.
        backControllerButton.setVisibility(View.INVISIBLE);
        nextControllerButton.setVisibility(View.INVISIBLE);

        indication_step = findViewById(R.id.indication_step);
        imageView = findViewById(R.id.logo_anep);
        // A long press on the logo opens a dialog with saved-report counts and a button that
        // reloads the billboard list.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                final Dialog extras_dialog = new Dialog(MainActivity.this);
                extras_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                extras_dialog.setContentView(R.layout.dialog_extras);
                extras_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                TextView text_count_code_scanned = extras_dialog.findViewById(R.id.text_count_code_scanned);
                TextView text_count_code_pending = extras_dialog.findViewById(R.id.text_count_code_pending);
                TextView text_count_code_sent = extras_dialog.findViewById(R.id.text_count_code_sent);
                final Button reload_list = extras_dialog.findViewById(R.id.reload_list);
                Button cancel = extras_dialog.findViewById(R.id.cancel);


                // Reports saved (sent or not), billboards with faces still to report, campaigns.
                text_count_code_scanned.setText(Integer.toString(billboardApplication.getUserBillboardOrderRepository().getCountScanned()));
                text_count_code_pending.setText(Integer.toString(billboardApplication.getUserBillboardOrderRepository().getCountPending()));
                text_count_code_sent.setText(Integer.toString(billboardApplication.getUserBillboardOrderRepository().getOrderCount()));


                reload_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the reload. The button is then disabled and relabeled so the
                        // reload is not started twice from this dialog.
                        load_panel_list();
                        reload_list.setText("Chargement en cours...");
                        reload_list.setEnabled(false);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        extras_dialog.dismiss();
                    }
                });

                extras_dialog.show();
                return false;
            }
        });
        LL_control_buttons = findViewById(R.id.LL_control_buttons);
        LL_detectbillboard_buttons = findViewById(R.id.LL_detectbillboard_buttons);
        LL_detectbillboard_buttons.findViewById(R.id.qr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR button sends operation 7, which resets the workflow to its first step.
                onOperationRequested(7, TAG, null);
            }
        });
        LL_detectbillboard_buttons.findViewById(R.id.detect_billboard_around).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                final Dialog choose_radius_dialog = new Dialog(MainActivity.this);
                choose_radius_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                choose_radius_dialog.setContentView(R.layout.dialog_choose_radius);
                choose_radius_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                choose_radius_dialog.findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Spinner spinner = choose_radius_dialog.findViewById(R.id.radius);
                        // Each radius spinner item must be a String of digits, or parseInt throws.
                        // Operation 4 with the detect step's TAG as sender routes the location
                        // callbacks to that step.
                        requested_radius = Integer.parseInt((String) spinner.getSelectedItem());
                        onOperationRequested(4, Frag_DetectBillboard.TAG, null);
                        choose_radius_dialog.dismiss();
                    }
                });

                choose_radius_dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose_radius_dialog.dismiss();
                    }
                });

                choose_radius_dialog.show();
            }
        });
        LL_detectbillboard_buttons.findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                filter_dialog = new Dialog(MainActivity.this);
                filter_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                filter_dialog.setContentView(R.layout.dialog_filter);
                filter_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                final Spinner billboard_order = filter_dialog.findViewById(R.id.billboard_order);
                final Spinner billboard_wilaya = filter_dialog.findViewById(R.id.billboard_wilaya);
                final Spinner billboard_commune = filter_dialog.findViewById(R.id.billboard_commune);

                // Each list starts with a placeholder at index 0 (ID -1, wilaya -1, commune
                // "Aucune"), so spinner positions line up with list indices.
                final List<ID_DESCRIPTION> billboard_order_list = new ArrayList<>();
                final List<Integer> wilaya_list = new ArrayList<>();
                final List<String> commune_list = new ArrayList<>();
                billboard_order_list.add(new ID_DESCRIPTION(-1, "", ""));
                billboard_order_list.addAll(billboardApplication.getBillboardOrderRepository().getAllIdDescription());
                List<String> billboard_order_list_formatted = new ArrayList<>();
                for (ID_DESCRIPTION idd : billboard_order_list) {
                    // The placeholder order with ID -1 is shown as "Aucune". Real orders show as
                    // "client - description".
                    if (idd.getID() == -1)
                        billboard_order_list_formatted.add("Aucune");
                    else
                        billboard_order_list_formatted.add(idd.getClient_description() + " - " + idd.getDescription());
                }

                ArrayAdapter<String> adapter_order = new ArrayAdapter<>(filter_dialog.getContext(),
                        android.R.layout.simple_spinner_item,
                        billboard_order_list_formatted);
                adapter_order.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                billboard_order.setAdapter(adapter_order);
                // Choosing an order rebuilds the wilaya list for that order's ID, -1 included.
                // Choosing a wilaya then rebuilds the communes for that order and wilaya pair.
                billboard_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        wilaya_list.clear();
                        wilaya_list.add(-1);
                        wilaya_list.addAll(billboardApplication.getBillboardRepository().getAllWilayaByOrder(billboard_order_list.get(i).getID()));
                        List<String> wilaya_list_string = new ArrayList<>();
                        for (int wilaya : wilaya_list) {
                            if (wilaya == -1)
                                wilaya_list_string.add("Aucune");
                            else
                                wilaya_list_string.add(Integer.toString(wilaya));
                        }
                        // The wilaya listener is registered before the new adapter is set, so
                        // selections in the rebuilt list load communes.
                        billboard_wilaya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                commune_list.clear();
                                commune_list.add("Aucune");
                                // The order ID is read from the order spinner's current position.
                                // The wilaya may be the -1 placeholder, which is passed to the
                                // query as it is.
                                commune_list.addAll(billboardApplication.getBillboardRepository().getAllCommuneByOrderWilaya(billboard_order_list.get(billboard_order.getSelectedItemPosition()).getID(), wilaya_list.get(i)));
                                ArrayAdapter<String> adapter_commune = new ArrayAdapter<>(filter_dialog.getContext(),
                                        android.R.layout.simple_spinner_item,
                                        commune_list);
                                adapter_commune.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                billboard_commune.setAdapter(adapter_commune);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        ArrayAdapter<String> adapter_wilaya = new ArrayAdapter<>(filter_dialog.getContext(),
                                android.R.layout.simple_spinner_item,
                                wilaya_list_string);
                        adapter_wilaya.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        billboard_wilaya.setAdapter(adapter_wilaya);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                filter_dialog.findViewById(R.id.apply_filter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arguments are ordered as the ID_DESCRIPTION order, the Integer wilaya
                        // and the String commune. Placeholder values are passed through unchanged.
                        Object[] objects = new Object[]{billboard_order_list.get(billboard_order.getSelectedItemPosition()), wilaya_list.get(billboard_wilaya.getSelectedItemPosition()), commune_list.get(billboard_commune.getSelectedItemPosition())};
                        requested_radius = 10;
                        // The filter goes straight to the detect step as its operation 3, with
                        // this activity as sender.
                        DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(3, TAG, objects);
                        filter_dialog.dismiss();
                    }
                });

                filter_dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_dialog.dismiss();
                    }
                });

                filter_dialog.show();

            }
        });
        LL_detectbillboard_buttons.findViewById(R.id.switch_to_maps_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map and list buttons swap visibility, so only one shows at a time. Maps
                // sends operation 5 to the detect step and list sends operation 4.
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_maps_button).setVisibility(View.GONE);
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_list_button).setVisibility(View.VISIBLE);
                DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(5, TAG, null);
            }
        });
        LL_detectbillboard_buttons.findViewById(R.id.switch_to_list_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_list_button).setVisibility(View.GONE);
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_maps_button).setVisibility(View.VISIBLE);
                DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(4, TAG, null);
            }
        });
    }

    @Override
    public void switchBottomBar(int barCode) {
        // Code 0 shows the back and next arrows. Code 1 shows the detect screen's buttons. Any
        // other code changes nothing.
        switch (barCode) {
            case 0:
                LL_detectbillboard_buttons.setVisibility(View.GONE);
                LL_control_buttons.setVisibility(View.VISIBLE);
                break;
            case 1:
                LL_control_buttons.setVisibility(View.GONE);
                LL_detectbillboard_buttons.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus may be null when nothing has focus. The helper skips that case.
        View view = this.getCurrentFocus();
        hideSoftInputFromWindow(view);
    }

    @Override
    public void showMessage(String message) {
        makeToast(message);
    }

    @Override
    public String getScannedCode() {
        // The billboard ID as a string, or null before the first accepted scan.
        return scanned_code;
    }

    @Override
    public void updateNavigationUi(int step) {
        // Sets the step label, the hint and the arrow visibility for each navigator step. Steps 5,
        // 6 and 8 show the done icon, matching the steps where the next button asks for
        // confirmation. Cases 0 and 4 put the normal next icon back. A step not listed, such as 7,
        // leaves the bar as it was.
        switch (step) {
            case 0:
                indication_step.setText(getResources().getString(R.string.step_1_indication));
                backControllerButton.setVisibility(View.INVISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.first_step_scan_panel));
                nextControllerButton.setImageResource(R.drawable.next_button);
                break;
            case 1:
                indication_step.setText(getResources().getString(R.string.step_2_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.second_step_check_information));
                break;
            case 2:
                indication_step.setText(getResources().getString(R.string.step_3_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                // Next is hidden on step 2 because that step moves forward only when a location is
                // found, through operation 2.
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.third_step_locate));
                break;
            case 3:
                indication_step.setText(getResources().getString(R.string.step_4_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.fourth_step_locate));
                break;
            case 4:
                indication_step.setText(getResources().getString(R.string.step_5_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.fifth_step_choose_client));
                nextControllerButton.setImageResource(R.drawable.next_button);
                break;
            case 5:
                indication_step.setText(getResources().getString(R.string.step_6_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.sixth_step_choose_campaign));
                nextControllerButton.setImageResource(R.drawable.done);
                break;
            case 6:
                indication_step.setText(getResources().getString(R.string.step_7_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.seventh_step_take_face_photo));
                nextControllerButton.setImageResource(R.drawable.done);
                break;
            case 8:
                // The inventory step reuses the fifth step's label with its own hint.
                indication_step.setText(getResources().getString(R.string.step_5_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.inventory_assignment));
                nextControllerButton.setImageResource(R.drawable.done);
                break;
        }


    }

    private void checkCameraPermission() {
        // Below SDK 23 permissions are granted at install, so scanning starts at once. Otherwise a
        // granted request resumes in onRequestPermissionsResult under CAMERA_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            else startQRScanner();
        } else startQRScanner();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CAMERA_STORAGE_REQUEST_CODE:
                // Index 0 is the camera and index 1 is storage, in the same order
                // requestPermissions asks for them. Both must be granted to open the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                    openCameraForResult();
                else
                    makeToast("Veuillez Autoriser l'application a accéder à votre Camera et à votre Stockage");
                break;
            case LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        String sender = null;
                        // After a location grant, the current step decides who gets the tracking
                        // callbacks. Step 2 first tells the geo panel operation 1 and then tracks
                        // for it. Step 7 tracks for the detect step. Any other step leaves the
                        // sender null.
                        switch (workflowNavigator.getCurrentStep()) {
                            case 2:
                                DriverClass.operation_controllers.get(Frag3_GeoPanel.TAG).onOperationRequested(1, TAG, null);
                                sender = Frag3_GeoPanel.TAG;
                                break;
                            case 7:
                                sender = Frag_DetectBillboard.TAG;
                                break;
                        }
                        locationRequest(sender);
                    } else {
                        makeToast("Veuillez Autoriser l'application a accéder à votre Position");
                        DriverClass.operation_controllers.get(TAG).onOperationRequested(-2, TAG, null);
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startQRScanner();
                else
                    Toast.makeText(this, "Impossible de Scanner le Code QR car la permission à été refusée", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void startQRScanner() {
        cameraQrController.startQrScan();
    }

    protected void beepSound() {
        // Any failure to play the notification sound is only printed, so the scan flow carries on.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toasts
    private void makeToast(String text) {
        // All of the activity's toasts are long ones.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key goes only to the navigator and never
        // finishes the activity by itself.
        workflowNavigator.navigateBack();
    }

    /**
     * Checks that location services are enabled, then on SDK 23 and above asks for the
     * fine location permission if it is missing before requesting location updates.
     */
    public void locationRequest(String sender) {
        // sender is the registry key that onTrackingStarted and onLocationFailed notify. When
        // permission must first be asked, tracking restarts from onRequestPermissionsResult, where
        // the sender comes from the current step rather than this argument.
        if (locationTracker.isLocationEnabled()) {
            if (Build.VERSION.SDK_INT >= 23) {
                Log.i(TAG, "> SDK >= 23");
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                else
                    locationTracker.start(sender);
            } else {
                Log.i(TAG, "> SDK < 23");
                locationTracker.start(sender);
            }
        } else {
            makeToast("Veuillez Activer les Services de Localisation");
        }
    }

    @Override
    public void onTrackingStarted(String sender) {
        // Back is hidden while tracking and shown again when the tracker reports a location or a
        // failure. The sender is told operation 0 when tracking starts.
        backControllerButton.setVisibility(View.INVISIBLE);
        DriverClass.operation_controllers.get(sender).onOperationRequested(0, TAG, null);
    }

    /**
     * Keeps the location that LocationTracker chose and moves on to the geo step
     */
    @Override
    public void onLocationFound(String sender, Location location) {
        // sender is not used here. Operation 2 picks the receiver from the current step, and the
        // kept location is later read by the campaign save and by operation 11.
        backControllerButton.setVisibility(View.VISIBLE);
        this.location = location;
        onOperationRequested(2, TAG, null);
    }

    @Override
    public void onLocationFailed(String sender) {
        backControllerButton.setVisibility(View.VISIBLE);
        // The sender is told operation -1 before the weak-signal toast appears.
        DriverClass.operation_controllers.get(sender).onOperationRequested(-1, TAG, null);
        makeToast(getResources().getString(R.string.low_gps_signal));
    }

    /*Camera Stuff*/
    public void onTakePhoto() {
        // Taking a photo first passes through the camera and storage permission check.
        requestPermissions();
    }

    private void openCameraForResult() {
        // Needs a billboard from an accepted scan and the face order set by operation 6. The
        // controller names the photo from these values.
        cameraQrController.capturePhoto(billboard.getCodification(), requestedUserBillboardOrder);
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            // On SDK 23 and above both camera and write-storage must already be granted. Otherwise
            // both are asked together and the flow resumes under CAMERA_STORAGE_REQUEST_CODE.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openCameraForResult();
            } else {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_STORAGE_REQUEST_CODE);
            }
        } else {
            openCameraForResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera controller gets the result first. Only results it does not handle go on to
        // super.
        if (!cameraQrController.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onQrScanResult(@Nullable String result) {
        // A null result means no code was read, which differs from an empty one that
        // CheckScannedQR rejects.
        if (result == null)
            makeToast("Aucun Code QR Scanné");
        else
            CheckScannedQR(result);
    }

    @Override
    public void onPhotoCaptured(@NonNull File imageFile) {
        try {
            // The photo step's operation 0 receives the file as the only array element. Any
            // exception from that call is logged and not rethrown.
            Object[] objects = new Object[1];
            objects[0] = imageFile;
            DriverClass.operation_controllers.get(Frag_7_take_face_photo.TAG).onOperationRequested(0, TAG, objects);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onPhotoCaptureFailed() {
        makeToast("Une erreur s'est produite");
    }

    public void CheckScannedQR(String result) {
        // Empty text is rejected before any lookup, and unknown codes get the same message.
        if (result.isEmpty())
            makeToast("Code QR non Valide");
        else {
            Bundle bundle = new Bundle();
            if (!billboardApplication.getBillboardRepository().doesExist(result))
                makeToast("Code QR non Valide");
            else {
                // The text may be the billboard's ID or its codification; the workflow goes on with the ID.
                billboard = billboardApplication.getBillboardRepository().getByID(result);
                // Later steps and getScannedCode see the numeric ID, whatever form the scanned
                // text had.
                scanned_code = Integer.toString(billboard.getID());
                bundle.putString("CODE", scanned_code);
                beepSound();
                // From the detect screen, step 7, the navigator is reset first, so moving forward
                // starts the workflow from its beginning with CODE in the bundle.
                if (workflowNavigator.getCurrentStep() == 7)
                    workflowNavigator.reset();
                workflowNavigator.navigateForward(bundle);
            }
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onOperationRequested(int operation, final String sender, final Object[] objects) {
        // Dispatches the integer codes that steps, threads and this activity send through the
        // registry. Codes not listed are ignored. The cases that read objects expect the first
        // element, and for 11 the second, to have the cast type.
        switch (operation) {
            case 200:
                // Stores the login intent's ID, user name and token, and removes any saved
                // password. Then it falls through so 201 also starts the data request.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("PREFERENCE", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("ID", getIntent().getIntExtra("ID", -1));
                editor.putString("USER_NAME", getIntent().getStringExtra("USER_NAME"));
                editor.remove("PASSWORD"); // the token stands for the session; no password is kept
                editor.putString("TOKEN", getIntent().getStringExtra("TOKEN"));
                editor.commit();
                // falls through to start the data request
            case 201:
                // ThreadRequest gets the token field read in onCreate.
                threadRequest = new ThreadRequest(getApplication(), this, token);
                threadRequest.start();
                break;
            case -3:
                // The upload thread sends it from its own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent login_activity = new Intent(MainActivity.this, LoginActivity.class);
                        login_activity.putExtra("OPERATION", -2);
                        startActivity(login_activity);
                        finish();
                    }
                });
                break;
            case -2:
                makeToast("La Clé est invalide");
                break;
            case -1:
                makeToast("Une erreur est survenue lors de la mise à jour des données");
                break;
            case 0:
                // Marks the billboard list as loaded and tells the user the data were updated.
                has_list_been_loaded = true;
                makeToast("Les données ont été mis à jour");
                break;
            case 1:
                checkCameraPermission();
                break;
            case 2:
                System.out.println("Location Found");
                System.out.println(workflowNavigator.getCurrentStep());
                // Latitude, longitude and accuracy travel as strings. location must already be set
                // by onLocationFound, and steps other than 7 and 2 do nothing with the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("LATITUDE", Double.toString(location.getLatitude()));
                bundle.putString("LONGITUDE", Double.toString(location.getLongitude()));
                bundle.putString("ACCURACY", Double.toString(location.getAccuracy()));
                switch (workflowNavigator.getCurrentStep()) {
                    case 7:
                        Object[] detectArgs = new Object[2];
                        detectArgs[0] = bundle;
                        detectArgs[1] = requested_radius;
                        // Detect step: receives the bundle and the radius as two array elements
                        // through its operation 1.
                        DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(1, TAG, detectArgs);
                        break;
                    case 2:
                        // Geo step: the address comes from the billboard looked up again by
                        // scanned_code, then the navigator moves on with the full bundle.
                        String address = billboardApplication.getBillboardRepository().getByID(scanned_code).getEmplacement();
                        bundle.putString("ADDRESS", address);
                        workflowNavigator.navigateForward(bundle);
                        break;
                }
                break;
            case 3:
                workflowNavigator.navigateForward(null);
                break;
            case 4:
                locationRequest(sender);
                break;
            case 5:
                Bundle clientBundle = new Bundle();
                // objects[0] must be an Integer client ID, forwarded under client_id.
                clientBundle.putInt("client_id", (int) objects[0]);
                workflowNavigator.navigateForward(clientBundle);
                break;
            case 6:
                // The face order to photograph. The photo is taken only after the permission check
                // in onTakePhoto.
                requestedUserBillboardOrder = (int) objects[0];
                onTakePhoto();
                break;
            case 7:
                workflowNavigator.reset();
                // Re-reads the stored user name so the greeting follows the latest login.
                String user_name_str = getSharedPreferences("PREFERENCE", 0).getString("USER_NAME", "None");
                user_name.setText(user_name_str + ",");
                break;
            case 8:
                int position = (int) objects[0];
                Bundle campaignBundle = new Bundle();
                campaignBundle.putInt("position", position);
                workflowNavigator.navigateForward(campaignBundle);
                break;
            case 9:
                // A code given as text goes through the same validation as a scanned one.
                String code = (String) objects[0];
                CheckScannedQR(code);
                break;
            case 10:
                indication_msg.setText(getResources().getString(R.string.detect_billboard_msg));
                // The detect screen opens on its list.
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_list_button).setVisibility(View.GONE);
                LL_detectbillboard_buttons.findViewById(R.id.switch_to_maps_button).setVisibility(View.VISIBLE);
                workflowNavigator.openDetectBillboards();
                break;
            case 11:
                // The client step's inventory choice: the assignment, then the billboard.
                Billboard inventoryBillboard = (Billboard) objects[1];
                Bundle inventoryBundle = new Bundle();
                inventoryBundle.putString("BILLBOARD_ID", Integer.toString(inventoryBillboard.getID()));
                inventoryBundle.putString("BILLBOARD_CODE", inventoryBillboard.getCodification());
                // Panel data is merged after the billboard ID and code. LATITUDE and LONGITUDE are
                // put last, so they replace any same-named panel entries with doubles from the
                // kept location.
                inventoryBundle.putAll(workflowNavigator.getInfoPanel().getData());
                inventoryBundle.putAll(workflowNavigator.getGeoInfoPanel().getData());
                inventoryBundle.putDouble("LATITUDE", location.getLatitude());
                inventoryBundle.putDouble("LONGITUDE", location.getLongitude());
                // objects[0] must be the InventoryAssignment, and objects[1] the Billboard read
                // above.
                workflowNavigator.openInventory((InventoryAssignment) objects[0], inventoryBundle);
                break;
        }
    }

    private void hideSoftInputFromWindow(View view) {
        // With nothing focused there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
