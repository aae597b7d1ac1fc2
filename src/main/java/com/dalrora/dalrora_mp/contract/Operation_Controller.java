package com.dalrora.dalrora_mp.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Operation_Controller {
    /**
     * Callers must pass an action. args may be null when the action needs none.
     */
    void onOperationRequested(int operation_id, @NonNull  String action, @Nullable Object[] args);
}
