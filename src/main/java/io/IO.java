/*
 * Reads typed values from the console for the rest of the program. Each method may print a prompt,
 * reads one line through the shared reader from lector(), and turns it into a String, number, char
 * or validated answer. The String and char readers upper-case the line first, so callers compare
 * against upper-case text. IOCharRespSN and comprobarDNI keep asking until the line passes their
 * check, while the numeric readers parse the first line they read. IODate reads nothing and only
 * returns the current time.
 */
package io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Console input helpers. All calls share one reader on System.in, so lines that it reads ahead
 * stay for the next call, and each call loops until a line is read without an IOException. Only
 * IOException leads to a retry. Parse exceptions go to the caller.
 */
public class IO {

    /**
     * Stream the cached reader was built on. It is compared by identity, so a System.setIn after
     * the first read gets a fresh reader, and text buffered from the old stream is no longer used.
     */
    private static InputStream entrada;
    private static BufferedReader lector;

    /**
     * Returns the shared reader, made anew only when System.in has been replaced.
     */
    private static BufferedReader lector() {
        // On the first call entrada is still null, so the reader is built here.
        if (entrada != System.in) {
            entrada = System.in;
            lector = new BufferedReader(new InputStreamReader(entrada));
        }
        return lector;
    }

    public static String IOString(String texto) {

        BufferedReader leer = lector();
        String dato = null;
        boolean x;

        do {
            // The flag is reset to true on each pass and only the catch clears it, so each
            // IOException costs one more prompt and read.
            x = true;
            try {
                System.out.println(texto);
                // At end of input readLine returns null, and toUpperCase then throws
                // NullPointerException, which is not caught here. Upper-casing uses the default
                // locale, so "Madrid" gives "MADRID".
                dato = leer.readLine().toUpperCase();
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");
            }
        } while (!(x));

        return dato;

    }

    public static String IOString() {

        BufferedReader leer = lector();
        String dato = null;

        boolean x;

        do {
            x = true;
            try {
                // Works like IOString(String) but prints no prompt, so the caller must print its
                // own question first.
                dato = leer.readLine().toUpperCase();
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");
            }
        } while (!(x));

        return dato;

    }

    public static int IOInt(String texto) {
        BufferedReader leer = lector();
        int dato = 0;
        boolean x;

        do {
            x = true;

            try {
                System.out.println(texto);
                // Integer.parseInt does not trim, so " 42" fails while "42" gives 42. A null line
                // at end of input also fails to parse.
                dato = Integer.parseInt(leer.readLine());
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static int IOInt() {
        BufferedReader leer = lector();
        int dato = 0;
        boolean x;

        do {
            x = true;

            try {
                dato = Integer.parseInt(leer.readLine());
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static byte IOByte(String texto) {
        BufferedReader leer = lector();
        byte dato = 0;

        boolean x;

        do {
            x = true;
            try {
                System.out.println(texto);
                // Byte.parseByte accepts only -128 to 127. For example, "200" throws
                // NumberFormatException rather than wrapping.
                dato = Byte.parseByte(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static byte IOByte() {
        BufferedReader leer = lector();
        byte dato = 0;

        boolean x;

        do {
            x = true;
            try {
                dato = Byte.parseByte(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static float IOFloat(String texto) {
        BufferedReader leer = lector();
        float dato = 0;

        boolean x;

        do {
            x = true;
            try {
                System.out.println(texto);
                // Float.parseFloat trims surrounding whitespace, so " 3.5 " gives 3.5f. A comma
                // decimal such as "3,5" is rejected.
                dato = Float.parseFloat(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static float IOFloat() {
        BufferedReader leer = lector();
        float dato = 0;

        boolean x;

        do {
            x = true;
            try {
                dato = Float.parseFloat(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static char IOChar(String texto) {
        BufferedReader leer = lector();
        char dato = ' ';

        boolean x;

        do {
            x = true;

            try {
                System.out.println(texto);
                // Only the first character is kept, in upper case. For example, "si" gives 'S'. An
                // empty line gives ' '.
                String linea = leer.readLine().toUpperCase();
                dato = linea.isEmpty() ? ' ' : linea.charAt(0);
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static char IOChar() {
        BufferedReader leer = lector();
        char dato = ' ';

        boolean x;

        do {
            x = true;

            try {
                String linea = leer.readLine().toUpperCase();
                dato = linea.isEmpty() ? ' ' : linea.charAt(0);
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static double IODouble(String texto) {
        BufferedReader leer = lector();
        double dato = 0;
        boolean x;

        do {
            x = true;
            try {
                System.out.println(texto);
                // Besides plain decimals, forms such as "1e3" are accepted and give 1000.0.
                // Surrounding whitespace is trimmed, as in IOFloat.
                dato = Double.parseDouble(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static double IODouble() {
        BufferedReader leer = lector();
        double dato = 0;
        boolean x;

        do {
            x = true;
            try {
                dato = Double.parseDouble(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static long IOLong(String texto) {
        BufferedReader leer = lector();
        long dato = 0;
        boolean x;

        do {
            x = true;

            try {
                System.out.println(texto);
                // Any value outside the long range, such as 9223372036854775808, throws
                // NumberFormatException.
                dato = Long.parseLong(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static long IOLong() {

        BufferedReader leer = lector();
        long dato = 0;
        boolean x;

        do {
            x = true;

            try {
                // Unlike the other prompt-free readers, this one prints an empty line before each
                // read attempt.
                System.out.println();
                dato = Long.parseLong(leer.readLine());

            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");

            }
        } while (!(x));

        return dato;
    }

    public static Date IODate() {

        // Reads no input. The Date holds the clock time at the moment of the call.
        System.out.println("\n\t -- Coger fecha actual -- ");
        return new Date();
    }

    public static char IOCharRespSN(String texto) {

        BufferedReader leer = lector();
        char dato = ' ';

        boolean x;

        do {
            // The loop repeats after an IOException or while the first letter is neither N nor S.
            // For example, "si" or "sí" give 'S' and "no" gives 'N', while "yes" gives 'Y' and
            // prompts again with no error message.
            x = true;

            try {
                System.out.println(texto);
                String linea = leer.readLine().toUpperCase();
                // An empty line counts as an invalid answer and asks again
                dato = linea.isEmpty() ? ' ' : linea.charAt(0);
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");
            }
        } while (!(x) || (dato != 'N' && dato != 'S'));

        return dato;
    }

    public static String comprobarDNI(String texto) {

        BufferedReader leer = lector();
        String dato = null;

        do {
            boolean x = true;

            try {
                System.out.println(texto);
                // Upper-casing before the match lets lower-case input pass. For example,
                // "12345678-z" becomes "12345678-Z" and matches the DNI branch, and the hyphen
                // stays in the returned text.
                dato = leer.readLine().toUpperCase();
            } catch (IOException e) {
                x = false;
                System.err.println("\n\t-- Se ha producido una error en la entrada de datos, vuelva a intentarlo por favor --\n");
            }

            // After an IOException the format check is skipped and the loop asks again.
            if (x) {
                // NIE (X/Y/Z + 7 digits + letter) or DNI (8 digits + letter), optional hyphens
                final String dniRegex = "(([X-Z]{1})([-]?)(\\d{7})([-]?)([A-Z]{1}))|((\\d{8})([-]?)([A-Z]{1}))";

                // String.matches needs the whole line to match, so "X1234567L" passes but
                // "X1234567LL" or a line with spaces does not. The loop ends only through the
                // return below.
                if (!dato.matches(dniRegex)) {
                    System.out.println("'Error', formato DNI/NIE incorrecto");
                } else {
                    return dato;
                }
            }
        } while (true);

    }
}
