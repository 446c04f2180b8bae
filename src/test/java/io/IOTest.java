/*
 * Unit tests for io.IO that drive its readers through redirected standard streams. Before each
 * test, System.out and System.err are replaced by in-memory buffers, and each reading test fills
 * System.in with prepared lines through teclear. After each test, the original three streams,
 * saved when the instance was built, are put back. Assertions check the returned values and,
 * through the captured text, how many times prompts or messages were printed.
 */
package io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IOTest {

    /**
     * These are saved at construction, before capturar swaps the streams, so restaurar can restore
     * the real ones. JUnit 5 creates a new instance for each test by default.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
    private final ByteArrayOutputStream errores = new ByteArrayOutputStream();

    @BeforeEach
    void capturar() {
        // With autoflush on, printed text reaches the buffer at once, so assertions can read it
        // without an explicit flush.
        System.setOut(new PrintStream(salida, true));
        System.setErr(new PrintStream(errores, true));
    }

    @AfterEach
    void restaurar() {
        // System.in is replaced only by the tests themselves, so it is restored here but never set
        // in capturar.
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
    }

    /**
     * Sets System.in to the given lines, all at once as piped input; the calls read them in turn.
     */
    private static void teclear(String... lineas) {
        // A final newline is added so that every line ends with a break. For example, ("si", "")
        // becomes "si\n\n", where the second line is empty.
        System.setIn(new ByteArrayInputStream((String.join("\n", lineas) + "\n").getBytes()));
    }

    private int veces(String texto) {
        // A limit of -1 keeps trailing empty pieces, so the count of pieces is always the number
        // of matches plus one. For example, "A x A" split on "A" gives ["", " x ", ""], so the
        // result is 2. texto is a regex, which is why callers escape ?, ( and ).
        return salida.toString().split(texto, -1).length - 1;
    }

    @Test
    void ioString() {
        // Two lines are fed because each call is expected to use up one line.
        teclear("hola mundo", "hola mundo");
        assertEquals("HOLA MUNDO", IO.IOString("Escriba un texto:"));
        assertTrue(salida.toString().contains("Escriba un texto:"));
        assertEquals("HOLA MUNDO", IO.IOString());
    }

    @Test
    void ioInt() {
        teclear("42");
        assertEquals(42, IO.IOInt("Entero:"));
        teclear("42");
        assertEquals(42, IO.IOInt());
    }

    @Test
    void ioByte() {
        teclear("-7");
        assertEquals((byte) -7, IO.IOByte("Byte:"));
        teclear("-7");
        assertEquals((byte) -7, IO.IOByte());
    }

    @Test
    void ioFloat() {
        // The surrounding spaces check that the value is trimmed before parsing.
        teclear(" 3.5 ");
        assertEquals(3.5f, IO.IOFloat("Real:"));
        teclear(" 3.5 ");
        assertEquals(3.5f, IO.IOFloat());
    }

    @Test
    void ioDouble() {
        teclear("2.25");
        assertEquals(2.25, IO.IODouble("Doble:"));
        teclear("2.25");
        assertEquals(2.25, IO.IODouble());
    }

    @Test
    void ioLong() {
        teclear("9000000000");
        assertEquals(9000000000L, IO.IOLong("Largo:"));
        teclear("9000000000");
        assertEquals(9000000000L, IO.IOLong());
    }

    @Test
    void ioChar() {
        // The expected results are the first character in upper case, then a space for the empty
        // line.
        teclear("si", "");
        assertEquals('S', IO.IOChar("Caracter:"));
        assertEquals(' ', IO.IOChar("Caracter:"));
        teclear("si", "");
        assertEquals('S', IO.IOChar());
        assertEquals(' ', IO.IOChar());
    }

    @Test
    void ioDate() {
        long antes = System.currentTimeMillis();
        Date fecha = IO.IODate();
        long despues = System.currentTimeMillis();
        assertTrue(salida.toString().contains("-- Coger fecha actual --"));
        assertTrue(fecha.getTime() >= antes && fecha.getTime() <= despues);
    }

    @Test
    void ioCharRespSNPreguntaHastaSoN() {
        // The empty line and "x" are rejected, so the prompt is printed three times before "n" is
        // accepted.
        teclear("", "x", "n");
        assertEquals('N', IO.IOCharRespSN("¿Seguir? (S/N)"));
        assertEquals(3, veces("¿Seguir\\? \\(S/N\\)"));
    }

    @Test
    void comprobarDNIPreguntaHastaFormatoCorrecto() {
        teclear("1234", "12345678z");
        assertEquals("12345678Z", IO.comprobarDNI("DNI:"));
        assertEquals(1, veces("'Error', formato DNI/NIE incorrecto"));
        // The hyphenated NIE form is also accepted, with its letters upper-cased.
        teclear("x-1234567-l");
        assertEquals("X-1234567-L", IO.comprobarDNI("NIE:"));
    }

    @Test
    void errorDeFormatoLlegaAlLlamador() {
        teclear("abc");
        // Parse errors reach the caller and do not cause a new prompt.
        assertThrows(NumberFormatException.class, () -> IO.IOInt("Entero:"));
    }

    @Test
    void ioExceptionVuelveALeer() {
        // The first read throws and later reads come from "5\n". read() goes through the array
        // form, so either read path hits the failure first.
        System.setIn(new InputStream() {
            private boolean fallado;
            private final InputStream resto = new ByteArrayInputStream("5\n".getBytes());

            @Override
            public int read() throws IOException {
                return read(new byte[1], 0, 1);
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (!fallado) {
                    fallado = true;
                    throw new IOException("fallo de prueba");
                }
                return resto.read(b, off, len);
            }
        });
        // The test expects IO to report on System.err and then read again.
        assertEquals(5, IO.IOInt("Entero:"));
        assertTrue(errores.toString().contains("Se ha producido una error en la entrada de datos"));
    }
}
