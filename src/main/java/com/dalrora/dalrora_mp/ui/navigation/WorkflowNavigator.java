/*
 * Drives a fixed sequence of fragment screens inside one frame layout, with an integer step
 * recording which screen is shown. navigateForward builds the screen for the step after the
 * current one from the caller's bundle and pushes it onto the back stack, while navigateBack pops
 * one entry and lowers the step. The inventory screen, opened aside as step 8, backs out to the
 * client step 4. Host callbacks receive the step changes and supply the scanned code. Steps 2 and
 * 4 read panels built at steps 1 and 3, so those must have run first.
 */
package com.dalrora.dalrora_mp.ui.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.ui.fragment.Frag1_ScanPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag2_InfoPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag3_GeoPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag4_GeoInfoPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag_5_choose_client;
import com.dalrora.dalrora_mp.ui.fragment.Frag_6_choose_campaign;
import com.dalrora.dalrora_mp.ui.fragment.Frag_7_take_face_photo;
import com.dalrora.dalrora_mp.ui.fragment.Frag_DetectBillboard;
import com.dalrora.dalrora_mp.ui.fragment.Frag_InventoryFaces;

public final class WorkflowNavigator {
    /**
     * Callbacks into the owning screen; updateNavigationUi receives step numbers from 0 to 8.
     */
    public interface Host {
        void hideKeyboard();
        void showMessage(String message);
        String getScannedCode();
        void switchBottomBar(int id);
        void updateNavigationUi(int step);
    }

    private final FragmentManager fragmentManager;
    private final Host host;
    /**
     * 0 scan, 1 info, 2 geo, 3 geo info, 4 client, 5 campaign, 6 face photo, 7 billboard
     * detection, 8 inventory.
     */
    private int currentStep;
    /**
     * Kept after moving on so later steps and the host can query the same instance, for example
     * its isSatisfied check at step 2.
     */
    private Frag2_InfoPanel infoPanel;
    private Frag4_GeoInfoPanel geoInfoPanel;
    private Frag_6_choose_campaign campaignFragment;
    private Frag_InventoryFaces inventoryFragment;

    public WorkflowNavigator(FragmentManager fragmentManager, Host host) {
        this.fragmentManager = fragmentManager;
        this.host = host;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public Frag2_InfoPanel getInfoPanel() {
        return infoPanel;
    }

    public Frag4_GeoInfoPanel getGeoInfoPanel() {
        return geoInfoPanel;
    }

    public Frag_6_choose_campaign getCampaignFragment() {
        return campaignFragment;
    }

    public Frag_InventoryFaces getInventoryFragment() {
        return inventoryFragment;
    }

    public void openInventory(InventoryAssignment assignment, Bundle bundle) {
        host.hideKeyboard();

        inventoryFragment = new Frag_InventoryFaces(assignment, bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tagged with the client screen, so a single pop from inventory shows that screen again.
        transaction.addToBackStack(Frag_5_choose_client.TAG);
        transaction.replace(R.id.frame_layout, inventoryFragment);
        transaction.commitAllowingStateLoss();

        // Step 8 lies outside the forward sequence: navigateForward then switches on 9 and hits
        // the default branch, doing nothing.
        currentStep = 8;
        host.updateNavigationUi(8);
    }

    public void showInitialPanel() {
        // A screen rebuilt by the system restores its old steps' entries; step 0 starts with none,
        // and their fragments go before their views are made.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, new Frag1_ScanPanel());
        // Unlike the other transactions, this plain commit throws if the host's state has already
        // been saved.
        transaction.commit();
        currentStep = 0;
    }

    public void navigateForward(Bundle dataBundle) {
        host.hideKeyboard();

        // Switches on the next step, so from step 3 this runs case 4.
        switch (currentStep + 1) {
            case 1:
                infoPanel = new Frag2_InfoPanel();
                infoPanel.setArguments(dataBundle);
                replace(infoPanel, Frag1_ScanPanel.TAG);
                host.switchBottomBar(0);
                currentStep = 1;
                host.updateNavigationUi(1);
                break;
            case 2:
                // Forward stops here until the info panel accepts its input; infoPanel must
                // already exist from case 1.
                if (infoPanel.isSatisfied()) {
                    replace(new Frag3_GeoPanel(), Frag2_InfoPanel.TAG);
                    currentStep = 2;
                    host.updateNavigationUi(2);
                } else {
                    host.showMessage("Veuillez Verifier les informations fournises");
                }
                break;
            case 3:
                geoInfoPanel = new Frag4_GeoInfoPanel();
                geoInfoPanel.setArguments(dataBundle);
                replace(geoInfoPanel, Frag3_GeoPanel.TAG);
                currentStep = 3;
                host.updateNavigationUi(3);
                break;
            case 4:
                if (geoInfoPanel.isSatisfied()) {
                    replace(new Frag_5_choose_client(host.getScannedCode()), Frag4_GeoInfoPanel.TAG);
                    currentStep = 4;
                    host.updateNavigationUi(4);
                } else {
                    host.showMessage("Veuillez Verifier les informations fournises");
                }
                break;
            case 5:
                // Clears the class-wide counts before a new campaign screen is built for the
                // chosen client.
                Frag_6_choose_campaign.campaignPhotoCounts = null;
                campaignFragment = new Frag_6_choose_campaign(dataBundle.getInt("client_id"), host.getScannedCode());
                replace(campaignFragment, Frag_5_choose_client.TAG);
                currentStep = 5;
                host.updateNavigationUi(5);
                break;
            case 6:
                replace(new Frag_7_take_face_photo(dataBundle.getInt("position")), Frag_6_choose_campaign.TAG);
                currentStep = 6;
                host.updateNavigationUi(6);
                break;
            case 7:
                // Empties the whole back stack before pushing detection, so back from here has no
                // earlier workflow entries to pop.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Frag_DetectBillboard detectBillboard = new Frag_DetectBillboard();
                detectBillboard.setArguments(dataBundle);

                FragmentTransaction detectTransaction = fragmentManager.beginTransaction();
                detectTransaction.addToBackStack(Frag_DetectBillboard.TAG);
                detectTransaction.replace(R.id.frame_layout, detectBillboard);
                detectTransaction.commitAllowingStateLoss();

                host.switchBottomBar(1);
                currentStep = 7;
                break;
            default: 
                break;
        }
    }

    /**
     * Setting step 6 makes navigateForward run case 7, handing detection a null bundle as its
     * arguments.
     */
    public void openDetectBillboards() {
        currentStep = 6;
        navigateForward(null);
    }

    /**
     * Trace: from 8 the target is 4; from 5 it is 4; from 7 it is 6, which exceeds 5, so nothing
     * is popped and the step stays 7.
     */
    public void navigateBack() {
        int targetStep = currentStep;
        // The inventory screen returns to the client selection step.
        if (targetStep == 8) {
            targetStep = 4;
        } else if (targetStep != 0) {
            // At step 0 the target stays 0, yet the pop and UI update below still run.
            targetStep--;
        }

        host.hideKeyboard();
        if (targetStep < 0 || targetStep > 5) {
            return;
        }

        // Pops one entry asynchronously; the step is updated right away rather than after the pop
        // completes.
        fragmentManager.popBackStack();
        currentStep = targetStep;
        if (currentStep != 8) {
            // Drops the inventory reference once its screen has been left.
            inventoryFragment = null;
        }
        host.updateNavigationUi(currentStep);
    }

    /**
     * Guards so only the inventory screen uses this path back to the client step.
     */
    public void returnToClientFromInventory() {
        if (currentStep != 8) {
            return;
        }
        navigateBack();
    }

    public void reset() {
        // Pops every entry, leaving the screen that was first placed without a back stack entry,
        // then reports step 0.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        currentStep = 0;
        inventoryFragment = null;
        host.updateNavigationUi(currentStep);
        host.switchBottomBar(0);
    }

    /**
     * Each entry is named by the tag of the screen being left, for example moving to the geo panel
     * records the info panel's tag. commitAllowingStateLoss lets the change proceed after state is
     * saved, at the cost of losing it if the activity is recreated.
     */
    private void replace(Fragment fragment, String backStackTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(backStackTag);
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commitAllowingStateLoss();
    }
}
