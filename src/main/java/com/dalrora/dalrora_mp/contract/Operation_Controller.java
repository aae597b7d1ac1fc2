package com.dalrora.dalrora_mp.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Operation_Controller {
    /**
     * Callers must pass their tag as sender. args may be null when the operation needs none.
     */
    void onOperationRequested(int operation_id, @NonNull  String sender, @Nullable Object[] args);
}
