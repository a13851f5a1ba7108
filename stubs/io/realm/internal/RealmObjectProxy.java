// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (implemented by generated managed proxies).
package io.realm.internal;

/**
 * Unlike Realm's interface, this stub omits realmGet$proxyState().
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
