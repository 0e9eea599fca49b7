/*
 * Read-only holder of a bridge message's action name and integer screen type; no setter or
 * constructor here assigns them.
 */
package cn.evnono.edu.bean;

/** Message the exercise web page posts to the app through the JS bridge: an action name and a screen type. */
public class Bridge {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
