// Stand-in for the callback the SDK hands a message box handler.
package a.a.a.a.c.m.c;

public interface a_2 {
    void a();
}
