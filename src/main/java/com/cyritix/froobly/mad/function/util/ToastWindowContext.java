package com.cyritix.froobly.mad.function.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * The context a toast's view runs in on API 25: its window manager drops the BadTokenException the
 * system throws from addView when the toast's window token has already gone.
 */
public final class ToastWindowContext extends ContextWrapper {

    public ToastWindowContext(Context base, Toast toast) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public Object getSystemService(String name) {
        final Object service = getBaseContext().getSystemService(name);
        if (!WINDOW_SERVICE.equals(name) || !(service instanceof WindowManager)) {
            return service;
        }
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                            return null;
                        }
                        throw e.getCause();
                    }
                });
    }
}
