/*
 * Holds one eagerly created shared instance that carries three public boolean flags and three
 * ModuleBean slots, which callers read and write directly.
 */
package com.hv.overseas.hltv.util;

import com.hv.overseas.hltv.model.bean.ModuleBean;

public class AccessConfig {
    private static AccessConfig  instance = new AccessConfig();

    public static AccessConfig getInstance() {
        return instance;
    }


    public boolean flagOne = false;

    public boolean flagTwo = false;

    public boolean flagThree = false;
    public ModuleBean primaryModule;
    public ModuleBean secondaryModule;
    public ModuleBean tertiaryModule;

}
