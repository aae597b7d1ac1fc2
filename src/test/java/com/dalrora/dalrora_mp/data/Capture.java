package com.dalrora.dalrora_mp.data;

import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.data.remote.Login_CheckData;
import com.dalrora.dalrora_mp.data.remote.Panel_FetchData;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Test support: a controller registered under a tag that keeps the operations it receives; login and sync through the program's remote classes. */
class Capture implements Operation_Controller {
    final List<Object[]> ops = new CopyOnWriteArrayList<>();
    final String tag;

    Capture(String tag) {
        this.tag = tag;
        DriverClass.operation_controllers.put(tag, this);
    }

    @Override
    public void onOperationRequested(int operation_id, @NonNull String action, Object[] args) {
        ops.add(new Object[]{operation_id, action, args});
    }

    /** Waits for the first operation received: {id, action, args}. */
    Object[] first() throws InterruptedException {
        assertTrue("no operation for " + tag, StubServerRule.idleUntil(() -> !ops.isEmpty()));
        return ops.get(0);
    }

    static BillboardApplication app() {
        return BillboardApplication.from(RuntimeEnvironment.getApplication());
    }

    /** Logs in as the seed's agent through Login_CheckData; returns the token. */
    static String logIn() throws InterruptedException {
        Capture c = new Capture("TEST_LOGIN");
        new Login_CheckData(app(), c.tag, null).fetch_login("agent", "secret");
        return (String) ((Object[]) c.first()[2])[1];
    }

    /** One sync down through Panel_FetchData, waited for; fails unless it succeeds. */
    static void sync(String token) throws InterruptedException {
        Capture c = new Capture("TEST_SYNC");
        new Panel_FetchData(app(), c.tag, token).execute();
        assertTrue("sync failed", c.first()[0].equals(0));
    }

    /** The ids of the rows, sorted. */
    static <T> List<Integer> ids(List<T> rows, Function<T, Integer> id) {
        List<Integer> ids = new ArrayList<>();
        for (T row : rows) ids.add(id.apply(row));
        Collections.sort(ids);
        return ids;
    }
}
