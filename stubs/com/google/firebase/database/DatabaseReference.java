// Stand-in for the Firebase Realtime Database client: a path in the in-memory FirebaseDatabase.
// Listeners get the node's value on the main thread, once when added and again after each change
// until they are removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listenersOf(path).add(listener);
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listenersOf(path).remove(listener);
    }

    /** Puts a value on this node, as an admin would in the console: a Map of fields, or null. */
    public void setValue(Object value) {
        database.values.put(path, value);
        // Only this exact path's listeners hear of it; Firebase also tells ancestors' listeners.
        for (ValueEventListener listener : new ArrayList<>(database.listenersOf(path))) {
            deliver(listener);
        }
    }

    private void deliver(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(database.values.get(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
