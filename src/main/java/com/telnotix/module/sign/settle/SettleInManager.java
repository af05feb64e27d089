package com.telnotix.module.sign.settle;

/**
 * The merchant settle-in state shared by the settle-in screens. State 1 means a settle-in is
 * already under way, so the progress query hides its quick settle-in link; 0 is the start state.
 */
public class SettleInManager {

    private static SettleInManager instance;

    private int settleState;

    public static SettleInManager getInstance() {
        if (instance == null) {
            instance = new SettleInManager();
        }
        return instance;
    }

    public int getSettleState() {
        return settleState;
    }
}
