/*
 * Turns channel names into adapter objects by reflection. Each name picks a class in a fixed
 * package, and that class is built through its no-argument constructor. Reflection failures come
 * back as AdapterException. One lazily created loader serves the process, and
 * FuseManager.initAdapters feeds it the names read from configuration.
 */
package com.lorvimex.tianyu.fuse;

import com.lorvimex.tianyu.fuse.adapter.IAdapter;

import java.util.ArrayList;
import java.util.List;

class AdapterLoader {

    /**
     * The trailing dot lets a channel name be appended directly as a subpackage.
     */
    private static final String CHANNEL_PACKAGE_PREFIX = "com.lorvimex.tianyu.fuse.adapter.channel.";

    static AdapterLoader instance;

    private String channelName;

    public static AdapterLoader getInstance() {
        if (instance == null) {
            instance = new AdapterLoader();
        }
        return instance;
    }

    private AdapterLoader() {
    }

    /**
     * Class.forName loads the class and newInstance calls its no-argument constructor. Each of the
     * three checked reflection failures becomes the cause of an AdapterException, so callers catch
     * only that type.
     */
    private Object createInstance(String implClassName) throws AdapterException {
        try {
            return Class.forName(implClassName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new AdapterException(e);
        } catch (InstantiationException e) {
            throw new AdapterException(e);
        } catch (IllegalAccessException e) {
            throw new AdapterException(e);
        }
    }

    /**
     * A null channel yields null. For channel "foo" the class loaded is
     * com.lorvimex.tianyu.fuse.adapter.channel.foo.IAdapterImpl, and it must implement IAdapter.
     */
    IAdapter loadAdapter(String channel) throws AdapterException {
        IAdapter adapter = null;
        if (channel != null) {
            // The cast throws ClassCastException, not AdapterException, when the loaded class does
            // not implement IAdapter.
            adapter = (IAdapter) createInstance(CHANNEL_PACKAGE_PREFIX + channel + ".IAdapterImpl");
            if( adapter==null){
                throw new AdapterException(channel+"has not exit");
            }
        }
        return adapter;
    }

    /**
     * A null array gives a null list, not an empty one. Null names are skipped because loadAdapter
     * returns null for them. The first name that fails to load aborts the whole call with
     * AdapterException, and no partial list is returned.
     */
    List<IAdapter> loadAdapters(String[] channelNames) throws AdapterException {
        List<IAdapter> adapters = new ArrayList<IAdapter>();
        if (channelNames == null) {
            adapters = null;
        } else {
            for (String channelName : channelNames) {
                IAdapter adapter = loadAdapter(channelName);
                if (adapter != null) {
                    adapters.add(adapter);
                }
            }
        }
        return adapters;
    }


}
