package theme_engine.script.CommandParser;

import java.util.Arrays;

/**
 * A script value: a number, a string, a boolean or an array, held in the field of its kind.
 */
public class Variable {
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_ARRAY = "array";

    public final String type;
    public float numberValue;
    public String stringValue;
    public boolean booleanValue;
    public float[] floatArray;
    public int[] intArray;

    public Variable(float value) {
        type = TYPE_NUMBER;
        numberValue = value;
    }

    public Variable(String value) {
        type = TYPE_STRING;
        stringValue = value;
    }

    /**
     * The digits are also held as floats, since scripts read array elements through
     * getFloatFromArray.
     */
    public Variable(int[] value) {
        type = TYPE_ARRAY;
        intArray = value;
        floatArray = new float[value.length];
        for (int i = 0; i < value.length; i++) {
            floatArray[i] = value[i];
        }
    }

    public Variable(float[] value) {
        type = TYPE_ARRAY;
        floatArray = value;
    }

    /**
     * For GlobalVar and Var tags: type "number" parses the value as a float, "boolean" as
     * Boolean.parseBoolean does, and any other type keeps it as a string.
     */
    public Variable(String type, String value) {
        if (TYPE_NUMBER.equals(type)) {
            this.type = TYPE_NUMBER;
            numberValue = Float.parseFloat(value);
        } else if (TYPE_BOOLEAN.equals(type)) {
            this.type = TYPE_BOOLEAN;
            booleanValue = Boolean.parseBoolean(value);
        } else {
            this.type = TYPE_STRING;
            stringValue = value;
        }
    }

    /**
     * A literal operand: a number where it parses as one and does not end in a letter (Java would
     * also read "3d", "1f", "NaN" and "Infinity" as numbers), true or false as a boolean, else a
     * string.
     */
    public static Variable valueOf(String literal) {
        if ("true".equals(literal) || "false".equals(literal)) {
            return new Variable(TYPE_BOOLEAN, literal);
        }
        try {
            return literal.matches(".*[a-zA-Z]\\s*") ? new Variable(literal) : new Variable(Float.parseFloat(literal));
        } catch (NumberFormatException e) {
            return new Variable(literal);
        }
    }

    /**
     * A number or a boolean true holds; a string or an array does not.
     */
    public boolean isTrue() {
        return booleanValue || numberValue != 0;
    }

    @Override
    public String toString() {
        if (TYPE_NUMBER.equals(type)) {
            return numberValue == (int) numberValue ? String.valueOf((int) numberValue) : String.valueOf(numberValue);
        } else if (TYPE_BOOLEAN.equals(type)) {
            return String.valueOf(booleanValue);
        } else if (TYPE_ARRAY.equals(type)) {
            return intArray != null ? Arrays.toString(intArray) : Arrays.toString(floatArray);
        }
        return String.valueOf(stringValue);
    }
}
