// Stand-in for Weex's WXSDKEngine: keeps the registered modules and components (no JS engine here).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new LinkedHashMap<>();

    static {
        // Built into the engine: pages hear the app's global events through it.
        MODULES.put("globalEvent", com.taobao.weex.ui.module.WXGlobalEventModule.class);
    }
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new LinkedHashMap<>();
    private static Application application;
    private static InitConfig initConfig;

    public static void initialize(Application app, InitConfig config) {
        application = app;
        initConfig = config;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type and class are required");
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String name) {
        return MODULES.get(name);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return COMPONENTS.get(type);
    }

    /** Calls a method of a registered module on a new module object bound to the instance, as a page's JS would. */
    public static Object callModuleMethod(WXSDKInstance instance, String module, String method, Object... args)
            throws WXException {
        Class<? extends WXModule> moduleClass = MODULES.get(module);
        if (moduleClass == null) {
            throw new WXException("no module " + module);
        }
        try {
            WXModule target = moduleClass.newInstance();
            target.mWXSDKInstance = instance;
            for (Method m : moduleClass.getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    return m.invoke(target, args);
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new WXException(e.toString());
        } catch (InvocationTargetException e) {
            throw new WXException(String.valueOf(e.getCause()));
        }
        throw new WXException("no method " + module + "." + method);
    }

    /** Nothing is cached without a JS engine, so a reload has nothing to drop. */
    public static void reload() {
    }
}
