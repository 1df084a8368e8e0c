/*
 * Answers getProduct, getModel, getBrand, getManufacturer and getSdkVersion from android.os.Build
 * and ignores any arguments. Other names give null.
 */
package com.engine.parser.core.functions;

import android.os.Build;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * The device's product facts.
 */
public class ProductFunctions implements FunctionProvider {

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        if ("getProduct".equals(funcName)) {
            return new Variable(Build.PRODUCT);
        } else if ("getModel".equals(funcName)) {
            return new Variable(Build.MODEL);
        } else if ("getBrand".equals(funcName)) {
            return new Variable(Build.BRAND);
        } else if ("getManufacturer".equals(funcName)) {
            return new Variable(Build.MANUFACTURER);
        } else if ("getSdkVersion".equals(funcName)) {
            // Unlike the four Build strings above, SDK_INT is an int, so this answer is a number
            // that a script can compare.
            return new Variable(Build.VERSION.SDK_INT);
        }
        return null;
    }
}
