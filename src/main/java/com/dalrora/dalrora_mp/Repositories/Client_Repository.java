/*
 * Gives callers access to stored clients by integer ID, and lists the clients linked to a
 * billboard codification. The constructor takes the DAO from the shared database and each method
 * passes its call to it. update reads the current row through DriverClass's repository and writes
 * only when the object has changed.
 */
package com.dalrora.dalrora_mp.Repositories;

import android.app.Application;

import com.dalrora.dalrora_mp.Classes.Client;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.RDB.ClientDAO;
import com.dalrora.dalrora_mp.RDB.RoomDatabase;

import java.util.List;

public class Client_Repository
{
    public ClientDAO clientDAO;
    Application app;

    public Client_Repository(Application application)
    {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        this.clientDAO = db.clientDAO();
        this.app = application;
    }

    public List<Client> getAll(){return this.clientDAO.getAll();}

    public Client getByID(int ID){return this.clientDAO.getByID(ID);}

    /**
     * A client counts as present when its ID finds a row.
     */
    public boolean doesExist(Client client){return this.clientDAO.getByID(client.getID()) != null;}

    public void insert(Client client){this.clientDAO.insert(client);}

    public void update(Client client)
    {
        Client client1 = DriverClass.client_repository.getByID(client.getID());
        // Equal objects cause no write.
        if(!client.equals(client1)) this.clientDAO.update(client);
    }

    public void delete(Client client){this.clientDAO.delete(client.getID());}

    /**
     * Takes a billboard's string codification rather than a client ID.
     */
    public List<Client> getByBillboard(String CODIFICATION) {return this.clientDAO.getByBillboard(CODIFICATION);}

    public void deleteAll(){this.clientDAO.delete();}

}
