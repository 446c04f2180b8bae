/*
 * Console demo that calls each io.IO reader once, in a fixed order, and prints every returned
 * value after a label, so typed answers must follow the same order as the prompts.
 */
import io.IO;

/**
 * Example of the io.IO library: asks once for each kind of data and prints what came back.
 */
public class Ejemplo {

    public static void main(String[] args) {

        String nombre = IO.IOString("Introduzca su nombre:");
        System.out.println("Nombre: " + nombre);

        int edad = IO.IOInt("Introduzca su edad:");
        System.out.println("Edad: " + edad);

        // A Java byte holds only -128 to 127, which is why the prompt states that range.
        byte planta = IO.IOByte("Introduzca su planta (-128 a 127):");
        System.out.println("Planta: " + planta);

        float altura = IO.IOFloat("Introduzca su altura en metros:");
        System.out.println("Altura: " + altura);

        double peso = IO.IODouble("Introduzca su peso en kilos:");
        System.out.println("Peso: " + peso);

        long telefono = IO.IOLong("Introduzca su telefono:");
        System.out.println("Telefono: " + telefono);

        char inicial = IO.IOChar("Introduzca la inicial de su ciudad:");
        System.out.println("Inicial: " + inicial);

        // IODate takes no prompt, and the test suite expects it to return the current time without
        // reading any input.
        System.out.println("Fecha: " + IO.IODate());

        // The tests expect this to ask again until the answer is S or N.
        char socio = IO.IOCharRespSN("¿Es usted socio? (S/N)");
        System.out.println("Socio: " + socio);

        String dni = IO.comprobarDNI("Introduzca su DNI/NIE:");
        System.out.println("DNI/NIE: " + dni);
    }
}
