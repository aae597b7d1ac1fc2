/*
 * Passes client queries and writes from the shared Room database to its DAO, keyed by integer ID,
 * plus a lookup of clients linked to a billboard codification. update reads the stored client
 * first and writes only when the argument differs from it by equals.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.ClientDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.Client;

import java.util.List;

public class Client_Repository {

    public ClientDAO clientDAO;
    Application app;

    public Client_Repository(Application application) {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        clientDAO = db.clientDAO();
        app = application;
    }

    public List<Client> getAll() {
        return clientDAO.getAll();
    }

    public Client getByID(int id) {
        return clientDAO.getByID(id);

    }

    public boolean doesExist(Client client) {
        return clientDAO.getByID(client.getID()) != null;
    }

    public void insert(Client client) {
        clientDAO.insert(client);
    }

    public void update(Client client) {
        // No stored client means a null source, which equals rejects, so the write still goes
        // ahead.
        Client source = getByID(client.getID());
        if (!client.equals(source))
            clientDAO.update(client);
    }


    public void delete(Client client) {
        clientDAO.delete(client.getID());
    }

    public List<Client> getByBillboard(String billboardID) {
        return clientDAO.getByBillboard(billboardID);
    }

    public void deleteAll() {
        clientDAO.delete();
    }

}
