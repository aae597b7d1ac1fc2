package com.dalrora.dalrora_mp;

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
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrora.dalrora_mp.Classes.CampaignPhotoCount;
import com.dalrora.dalrora_mp.Classes.ID_DESCRIPTION;
import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;
import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;
import com.dalrora.dalrora_mp.Repositories.BillboardFaceOrder_Repository;
import com.dalrora.dalrora_mp.Repositories.BillboardOrder_Repository;
import com.dalrora.dalrora_mp.Repositories.Billboard_Repository;
import com.dalrora.dalrora_mp.Repositories.Client_Repository;
import com.dalrora.dalrora_mp.Repositories.UserBillboardOrder_Repository;
import com.dalrora.dalrora_mp.Server.Panel_FetchData;
import com.dalrora.dalrora_mp.Server.ThreadPanelFetch;
import com.dalrora.dalrora_mp.Server.ThreadRequest;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements Operation_Controller {
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int CAMERA_PIC_REQUEST = 97;
    public static final int LOCATION_REQUEST_CODE = 99;
    public static final int CAMERA_STORAGE_REQUEST_CODE = 98;
    public static final int GOOGLE_MAPS_LOCATION_REQUEST_CODE = 101;
    public static String TAG = "MAIN";
    public static boolean has_list_been_loaded = false;
    ThreadPanelFetch threadPanelFetch;
    ThreadRequest threadRequest;
    Thread timer;
    private FragmentManager fm;
    private FragmentTransaction fragmentTransaction;
    private int currentFragment;
    private Frag1_ScanPanel frag1_scanPanel;
    private Frag2_InfoPanel frag2_infoPanel;
    private Frag3_GeoPanel frag3_geoPanel;
    private Frag4_GeoInfoPanel frag4_geoInfoPanel;
    private Frag_5_choose_client frag_5_chooseclient;
    private Frag_6_choose_campaign frag_6_choose_campaign;
    private Frag_7_take_face_photo frag_7_take_face_photo;
    private Frag_DetectBillboard frag_detectBillboard;
    private LinearLayout LL_detectbillboard_buttons, LL_control_buttons;
    private ImageButton backControllerButton, nextControllerButton;
    private TextView indication_msg, indication_step;
    private TextView user_name;
    private ImageView imageView;
    private LocationListener gpsLocationListener, networkLocationListener;
    private LocationManager locationManager;
    private Location location;
    private ArrayList<Location> locationArrayList;
    private Dialog filter_dialog;
    private int requested_radius = 10;
    /**
     * The location refresh interval
     */
    private final int locationRefreshInterval = 0;
    private int locationListenerTries = 10;
    private int locationTries;
    /**
     * The minimum location accuracy until the listener removes itself
     */
    private final int locationMinAccuracy = 8;
    private int requestedUserBillboardOrder;
    private String fileName;
    private String scanned_code;
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DriverClass.operation_controllers = new HashMap<>();
        DriverClass.operation_controllers.put(TAG, this);

        DriverClass.billboard_repository = new Billboard_Repository(getApplication());
        DriverClass.userBillboardOrder_repository = new UserBillboardOrder_Repository(getApplication());
        DriverClass.client_repository = new Client_Repository(getApplication());
        DriverClass.billboardOrder_repository = new BillboardOrder_Repository(getApplication());
        DriverClass.billboardFaceOrder_repository = new BillboardFaceOrder_Repository(getApplication());

        int operation = getIntent().getIntExtra("OPERATION", 0);
        onOperationRequested(operation, TAG, null);
        init_views();
        initLocationServices();

        frag1_scanPanel = new Frag1_ScanPanel();
        fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, frag1_scanPanel);
        fragmentTransaction.commit();
        currentFragment = 0;

        indication_msg.setText(getResources().getString(R.string.first_step_scan_panel));
        indication_step.setText(getResources().getString(R.string.step_1_indication));

        SharedPreferences pref = getSharedPreferences("PREFERENCE", 0); // 0 - for private mode
        user_id = pref.getInt("USER_ID", -1);
        if (user_id == -1)
            DriverClass.operation_controllers.get(TAG).onOperationRequested(-3, TAG, null);

        threadPanelFetch = new ThreadPanelFetch(getApplication(), this);
        threadPanelFetch.start();
    }

    private void load_panel_list() {
        has_list_been_loaded = false;
        new Panel_FetchData(this, TAG).execute();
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
        user_name.setText(user_name_str + ",");

        backControllerButton = findViewById(R.id.back_controller_button);
        nextControllerButton = findViewById(R.id.next_controller_button);
        backControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previousFragment();
            }
        });
        nextControllerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean bool;
                bool = currentFragment == 5;
                bool |= currentFragment == 6;

                if (bool) {
                    final Dialog confirmation_dialog = new Dialog(MainActivity.this);
                    confirmation_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmation_dialog.setContentView(R.layout.dialog_confirmation);
                    confirmation_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Button confirmation = confirmation_dialog.findViewById(R.id.dialog_confirmation_confirmation_button);
                    Button cancel = confirmation_dialog.findViewById(R.id.dialog_confirmation_cancel_button);
                    confirmation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (frag_6_choose_campaign.isSatisfied()) {

                                for (CampaignPhotoCount campaignPhotoCount : Frag_6_choose_campaign.campaignPhotoCounts) {
                                    if (campaignPhotoCount.isSatisfied()) {
                                        Set<Integer> idBillboardFaceOrders = campaignPhotoCount.getHashMap().keySet();

                                        for (int idBillboardFaceOrder : idBillboardFaceOrders) {
                                            String file_name = scanned_code.replace('/', '_') + "-" + idBillboardFaceOrder + ".png";
                                            UserBillboardOrder userBillboardOrder = new UserBillboardOrder(user_id, idBillboardFaceOrder, location.getLatitude(), location.getLongitude(),
                                                    frag4_geoInfoPanel.getData().getString("ADDRESS"), frag2_infoPanel.getData().getString("STATE"), frag2_infoPanel.getData().getString("COMMENT"), file_name);
                                            DriverClass.userBillboardOrder_repository.insert(userBillboardOrder);
                                        }
                                    }
                                }
                                confirmation_dialog.dismiss();
                                makeToast("Panneau Enregistré!");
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
                    nextFragment(null);
                }
            }
        });
        backControllerButton.setVisibility(View.INVISIBLE);
        nextControllerButton.setVisibility(View.INVISIBLE);

        indication_step = findViewById(R.id.indication_step);
        imageView = findViewById(R.id.logo_anep);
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
                TextView text_count_photo_sent = extras_dialog.findViewById(R.id.text_count_photo_sent);
                TextView text_count_photo_pending = extras_dialog.findViewById(R.id.text_count_photo_pending);
                final Button reload_list = extras_dialog.findViewById(R.id.reload_list);
                Button cancel = extras_dialog.findViewById(R.id.cancel);


                text_count_code_scanned.setText(Integer.toString(DriverClass.userBillboardOrder_repository.getCount(user_id)));
                text_count_code_pending.setText(Integer.toString(DriverClass.userBillboardOrder_repository.getCountPending(user_id)));
                text_count_code_sent.setText(Integer.toString(DriverClass.userBillboardOrder_repository.getCountSent(user_id)));
                text_count_photo_sent.setText(Integer.toString(DriverClass.userBillboardOrder_repository.getCountSentPhoto(user_id)));
                text_count_photo_pending.setText(Integer.toString(DriverClass.userBillboardOrder_repository.getCountPendingPhoto(user_id)));


                reload_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                final List<ID_DESCRIPTION> billboard_order_list = new ArrayList<>();
                final List<Integer> wilaya_list = new ArrayList<>();
                final List<String> commune_list = new ArrayList<>();
                billboard_order_list.add(new ID_DESCRIPTION(-1, "", ""));
                billboard_order_list.addAll(DriverClass.billboardOrder_repository.getAllIdDescription());
                List<String> billboard_order_list_formatted = new ArrayList<>();
                for (ID_DESCRIPTION idd : billboard_order_list) {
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
                billboard_order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        wilaya_list.clear();
                        wilaya_list.add(-1);
                        wilaya_list.addAll(DriverClass.billboard_repository.getAllWilayaByOrder(billboard_order_list.get(i).getID()));
                        List<String> wilaya_list_string = new ArrayList<>();
                        for (int wilaya : wilaya_list) {
                            if (wilaya == -1)
                                wilaya_list_string.add("Aucune");
                            else
                                wilaya_list_string.add(Integer.toString(wilaya));
                        }
                        billboard_wilaya.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                commune_list.clear();
                                commune_list.add("Aucune");
                                commune_list.addAll(DriverClass.billboard_repository.getAllCommuneByOrderWilaya(billboard_order_list.get(billboard_order.getSelectedItemPosition()).getID(), wilaya_list.get(i)));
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
                        Object[] objects = new Object[]{billboard_order_list.get(billboard_order.getSelectedItemPosition()), wilaya_list.get(billboard_wilaya.getSelectedItemPosition()), commune_list.get(billboard_commune.getSelectedItemPosition())};
                        requested_radius = 10;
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

    private void switchBottomBar(int barCode) {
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

    private void nextFragment(Bundle data) {
        int nextFragment = currentFragment + 1;
        View view = this.getCurrentFocus();
        hideSoftInputFromWindow(view);

        switch (nextFragment) {
            case 1:
                frag2_infoPanel = new Frag2_InfoPanel();
                frag2_infoPanel.setArguments(data);
                fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(Frag1_ScanPanel.TAG);
                fragmentTransaction.replace(R.id.frame_layout, frag2_infoPanel);
                switchBottomBar(0);
                fragmentTransaction.commitAllowingStateLoss();
                indication_step.setText(getResources().getString(R.string.step_2_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.second_step_check_information));
                currentFragment = 1;
                break;
            case 2:
                if (frag2_infoPanel.isSatisfied()) {
                    frag3_geoPanel = new Frag3_GeoPanel();
                    fm = getSupportFragmentManager();
                    fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.addToBackStack(Frag2_InfoPanel.TAG);
                    fragmentTransaction.replace(R.id.frame_layout, frag3_geoPanel);
                    fragmentTransaction.commitAllowingStateLoss();
                    indication_step.setText(getResources().getString(R.string.step_3_indication));
                    backControllerButton.setVisibility(View.VISIBLE);
                    nextControllerButton.setVisibility(View.INVISIBLE);
                    indication_msg.setText(getResources().getString(R.string.third_step_locate));
                    currentFragment = 2;
                } else makeToast("Veuillez Verifier les informations fournises");
                break;
            case 3:
                frag4_geoInfoPanel = new Frag4_GeoInfoPanel();
                frag4_geoInfoPanel.setArguments(data);
                fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(Frag3_GeoPanel.TAG);
                fragmentTransaction.replace(R.id.frame_layout, frag4_geoInfoPanel);
                fragmentTransaction.commitAllowingStateLoss();
                indication_step.setText(getResources().getString(R.string.step_4_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.fourth_step_locate));
                currentFragment = 3;
                break;
            case 4:
                if (frag4_geoInfoPanel.isSatisfied()) {
                    frag_5_chooseclient = new Frag_5_choose_client(scanned_code);
                    fm = getSupportFragmentManager();
                    fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.addToBackStack(Frag4_GeoInfoPanel.TAG);
                    fragmentTransaction.replace(R.id.frame_layout, frag_5_chooseclient);
                    fragmentTransaction.commitAllowingStateLoss();
                    indication_step.setText(getResources().getString(R.string.step_5_indication));
                    backControllerButton.setVisibility(View.VISIBLE);
                    nextControllerButton.setVisibility(View.INVISIBLE);
                    indication_msg.setText(getResources().getString(R.string.fifth_step_choose_client));
                    currentFragment = 4;
                } else makeToast("Veuillez Verifier les informations fournises");
                break;
            case 5:
                Frag_6_choose_campaign.campaignPhotoCounts = null;
                frag_6_choose_campaign = new Frag_6_choose_campaign(data.getInt("client_id"), scanned_code);
                fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(Frag_5_choose_client.TAG);
                fragmentTransaction.replace(R.id.frame_layout, frag_6_choose_campaign);
                fragmentTransaction.commitAllowingStateLoss();
                indication_step.setText(getResources().getString(R.string.step_6_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.sixth_step_choose_campaign));
                currentFragment = 5;
                nextControllerButton.setImageResource(R.drawable.done);
                break;
            case 6:
                frag_7_take_face_photo = new Frag_7_take_face_photo(data.getInt("position"));
                fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(Frag_6_choose_campaign.TAG);
                fragmentTransaction.replace(R.id.frame_layout, frag_7_take_face_photo);
                fragmentTransaction.commitAllowingStateLoss();
                indication_step.setText(getResources().getString(R.string.step_7_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.seventh_step_take_face_photo));
                currentFragment = 6;
                nextControllerButton.setImageResource(R.drawable.done);
                break;
            case 7:
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                frag_detectBillboard = new Frag_DetectBillboard();
                frag_detectBillboard.setArguments(data);
                fm = getSupportFragmentManager();
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(Frag_DetectBillboard.TAG);
                fragmentTransaction.replace(R.id.frame_layout, frag_detectBillboard);
                fragmentTransaction.commitAllowingStateLoss();
                switchBottomBar(1);
                currentFragment = 7;
                break;
        }
    }

    private void previousFragment() {
        int previousFragment = (currentFragment == 0) ? 0 : (currentFragment - 1);
        View view = this.getCurrentFocus();
        hideSoftInputFromWindow(view);

        switch (previousFragment) {
            case 0:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_1_indication));
                backControllerButton.setVisibility(View.INVISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.first_step_scan_panel));
                currentFragment = 0;
                break;
            case 1:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_2_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.second_step_check_information));
                currentFragment = 1;
                break;
            case 2:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_3_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.third_step_locate));
                currentFragment = 2;
                break;
            case 3:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_4_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.fourth_step_locate));
                currentFragment = 3;
                break;
            case 4:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_5_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                indication_msg.setText(getResources().getString(R.string.fifth_step_choose_client));
                currentFragment = 4;
                nextControllerButton.setImageResource(R.drawable.next_button);
                break;
            case 5:
                fm.popBackStack();
                indication_step.setText(getResources().getString(R.string.step_6_indication));
                backControllerButton.setVisibility(View.VISIBLE);
                nextControllerButton.setVisibility(View.VISIBLE);
                indication_msg.setText(getResources().getString(R.string.sixth_step_choose_campaign));
                currentFragment = 5;
                nextControllerButton.setImageResource(R.drawable.done);
                break;
        }


    }

    private void loadFragment(Fragment fragment) {
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    private void checkCameraPermission() {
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
                        switch (currentFragment) {
                            case 2:
                                DriverClass.operation_controllers.get(Frag3_GeoPanel.TAG).onOperationRequested(1, TAG, null);
                                sender = Frag3_GeoPanel.TAG;
                                break;
                            case 7:
                                DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(0, TAG, null);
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
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startQRScanner();
                else
                    Toast.makeText(this, "Impossible de Scanner le Code QR car la permission à été refusée", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void startQRScanner() {
        IntentIntegrator qrScan = new IntentIntegrator(this);
        qrScan.initiateScan();
    }

    protected void beepSound() {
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
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        previousFragment();
    }

    //Location Listeners
    private void initLocationServices() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        initLocationListeners();
    }

    private void initLocationListeners() {
        gpsLocationListener = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onLocationChanged(Location location) {
                locationArrayList.add(location);
                Log.i(TAG, "Location Received from GPS");
            }
        };
        networkLocationListener = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.i(TAG, "Status Changed " + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                System.out.println("onProviderEnabled > " + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onLocationChanged(Location location) {
                locationArrayList.add(location);
                Log.i(TAG, "Location Received from NETWORK");
            }
        };
    }

    /**
     * Checks that location services are enabled, then on SDK 23 and above asks for the
     * fine location permission if it is missing before requesting location updates.
     */
    public void locationRequest(String sender) {
        locationTries = 0;
        locationArrayList = new ArrayList<>();
        if (isLocationEnabled()) {
            if (Build.VERSION.SDK_INT >= 23) {
                locationListenerTries = 10;
                Log.i(TAG, "> SDK >= 23");
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                else
                    requestLocationUpdates(sender);
            } else {
                Log.i(TAG, "> SDK < 23");
                requestLocationUpdates(sender);
            }
        } else {
            makeToast("Veuillez Activer les Services de Localisation");
        }
    }

    /**
     * Checks whether the GPS or the network location provider is enabled
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void requestLocationUpdates(String sender) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationRefreshInterval, 0, gpsLocationListener, null);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationRefreshInterval, 0, networkLocationListener, null);
        startTimer(sender);
        backControllerButton.setVisibility(View.INVISIBLE);
        DriverClass.operation_controllers.get(sender).onOperationRequested(0, TAG, null);
    }

    /**
     * Removes the location updates on the UI thread and keeps the most accurate location received
     */
    public void removeLocationUpdates(final String sender) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(networkLocationListener);
                locationManager.removeUpdates(gpsLocationListener);
                backControllerButton.setVisibility(View.VISIBLE);
                if (!locationArrayList.isEmpty()) {
                    Location l = locationArrayList.get(0);
                    for (Location location : locationArrayList)
                        if (location.getAccuracy() < l.getAccuracy()) {
                            l = location;
                            Log.i(TAG, l.toString());
                        }
                    location = l;
                    onOperationRequested(2, TAG, null);
                } else {
                    DriverClass.operation_controllers.get(sender).onOperationRequested(-1, TAG, null);
                    makeToast(getResources().getString(R.string.low_gps_signal));
                }
            }
        });
    }

    private void startTimer(final String sender) {
        timer = new Thread(new Runnable() {
            @Override
            public void run() {
                int counter = 0;
                boolean needsToStop = false;
                while (counter != 20 && !needsToStop) {
                    for (Location location : locationArrayList) {
                        if (location.getAccuracy() <= locationMinAccuracy) {
                            removeLocationUpdates(sender);
                            needsToStop = true;
                            break;
                        }
                    }
                    try {
                        Thread.sleep(1000);
                        counter++;
                    } catch (InterruptedException e) {
                        Log.i("Timer " + TAG, "Interrupted!");
                        break;
                    }
                }
                if (!needsToStop) removeLocationUpdates(sender);
                Log.i("Timer " + TAG, "Dying...");
            }
        });
        timer.start();
    }

    /*Camera Stuff*/
    public void onTakePhoto() {
        requestPermissions();
    }

    private void openCameraForResult() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + DriverClass.photosPath);
        if (!directory.exists() && !directory.isDirectory()) {
            if (directory.mkdirs()) {
                Log.i(TAG, DriverClass.photosPath + " directory created");
            } else {
                Log.w(TAG, "Unable to create" + DriverClass.photosPath + " directory!");
                makeToast("Une erreur s'est produite");
                return;
            }
        } else {
            Log.i(TAG, DriverClass.photosPath + " directory already exists");
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        String newPicFile = scanned_code.replace('/', '_') + "-" + requestedUserBillboardOrder + ".png";

        String outPath = Environment.getExternalStorageDirectory() + File.separator + DriverClass.photosPath + File.separator + newPicFile;
        File outFile = new File(outPath);
        fileName = outFile.toString();
        Uri outuri = Uri.fromFile(outFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outuri);
        if (outFile.exists()) {
            outFile.delete();
        }

        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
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
        if (requestCode != CAMERA_PIC_REQUEST) {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null)
                if (result.getContents() == null)
                    makeToast("Aucun Code QR Scanné");
                else
                    CheckScannedQR(result.getContents());
            else
                super.onActivityResult(requestCode, resultCode, data);
        } else {
            try {
                File imageFile = new File(fileName);
                Object[] objects = new Object[1];
                objects[0] = imageFile;
                DriverClass.operation_controllers.get(Frag_7_take_face_photo.TAG).onOperationRequested(0, TAG, objects);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

        }
    }

    public void CheckScannedQR(String result) {
        if (result.isEmpty())
            makeToast("Code QR non Valide");
        else {
            Bundle bundle = new Bundle();
            if (!DriverClass.billboard_repository.doesExist(result))
                makeToast("Code QR non Valide");
            else {
                scanned_code = result;
                bundle.putString("CODE", result);
                beepSound();
                if (currentFragment == 7) {
                    currentFragment = 0;
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                nextFragment(bundle);
            }
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onOperationRequested(int operation, final String sender, final Object[] objects) {
        switch (operation) {
            case 200:
                SharedPreferences pref = getApplicationContext().getSharedPreferences("PREFERENCE", 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("ID", getIntent().getIntExtra("ID", -1));
                editor.putString("USER_NAME", getIntent().getStringExtra("USER_NAME"));
                editor.putString("PASSWORD", getIntent().getStringExtra("PASSWORD"));
                editor.putString("AUTHENTICATION_KEY", getIntent().getStringExtra("AUTHENTICATION_KEY"));
                editor.commit();
                // falls through to start the data request
            case 201:
                threadRequest = new ThreadRequest(getApplication(), this);
                threadRequest.start();
                break;
            case -3:
                Intent login_activity = new Intent(this, LoginActivity.class);
                login_activity.putExtra("OPERATION", -2);
                startActivity(login_activity);
                finish();
                break;
            case -2:
                makeToast("La Clé est invalide");
                break;
            case -1:
                makeToast("Une erreur est survenue lors de la mise à jour des données");
                break;
            case 0:
                has_list_been_loaded = true;
                makeToast("Les données ont été mis à jour");
                break;
            case 1:
                checkCameraPermission();
                break;
            case 2:
                System.out.println("Location Found");
                System.out.println(currentFragment);
                Bundle bundle = new Bundle();
                bundle.putString("LATITUDE", Double.toString(location.getLatitude()));
                bundle.putString("LONGITUDE", Double.toString(location.getLongitude()));
                bundle.putString("ACCURACY", Double.toString(location.getAccuracy()));
                switch (currentFragment) {
                    case 7:
                        Object[] objects1 = new Object[2];
                        objects1[0] = bundle;
                        objects1[1] = requested_radius;
                        DriverClass.operation_controllers.get(Frag_DetectBillboard.TAG).onOperationRequested(1, TAG, objects1);
                        break;
                    case 2:
                        String address = DriverClass.billboard_repository.getByID(scanned_code).getEmplacement();
                        bundle.putString("ADDRESS", address);
                        nextFragment(bundle);
                        break;
                }
                break;
            case 3:
                nextFragment(null);
                break;
            case 4:
                locationRequest(sender);
                break;
            case 5:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("client_id", (int) objects[0]);
                nextFragment(bundle1);
                break;
            case 6:
                requestedUserBillboardOrder = (int) objects[0];
                onTakePhoto();
                break;
            case 7:
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                currentFragment = 0;
                String user_name_str = getSharedPreferences("PREFERENCE", 0).getString("USER_NAME", "None");
                user_name.setText(user_name_str + ",");
                indication_msg.setText(getResources().getString(R.string.first_step_scan_panel));
                indication_step.setText(getResources().getString(R.string.step_1_indication));
                backControllerButton.setVisibility(View.INVISIBLE);
                nextControllerButton.setVisibility(View.INVISIBLE);
                switchBottomBar(0);
                break;
            case 8:
                int position = (int) objects[0];
                Bundle bundle2 = new Bundle();
                bundle2.putInt("position", position);
                nextFragment(bundle2);
                break;
            case 9:
                String code = (String) objects[0];
                CheckScannedQR(code);
                break;
            case 10:
                currentFragment = 6;
                indication_msg.setText(getResources().getString(R.string.detect_billboard_msg));
                nextFragment(null);
                break;
        }
    }

    private void hideSoftInputFromWindow(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
