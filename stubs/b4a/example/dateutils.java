// Stand-in for the B4A library module dateutils: only field types name it, so it is empty.
package b4a.example;

public class dateutils {
}
