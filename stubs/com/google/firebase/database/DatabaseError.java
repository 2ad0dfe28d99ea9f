// Stand-in for the Firebase Realtime Database client: a refused read. The in-memory database
// refuses none, so nothing makes one.
package com.google.firebase.database;

/**
 * Firebase's DatabaseError has getMessage and getCode; this one is empty.
 */
public class DatabaseError {
}
