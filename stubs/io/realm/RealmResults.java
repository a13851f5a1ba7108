// Stand-in for Realm Java's io.realm.RealmResults: the matches of a query.
package io.realm;

import java.util.ArrayList;

/**
 * A fixed snapshot, unlike Realm's results, which update live.
 */
public class RealmResults<E> extends ArrayList<E> {
}
