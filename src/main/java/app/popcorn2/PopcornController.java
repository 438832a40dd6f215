/*
 * Contract for a settings toggle: attach the UI refresher, apply a new value, and read the current
 * value back.
 */
package app.popcorn2;

import app.elsanor.handler.AccessTokenHandler;

public interface PopcornController {
    void setOnUIUpdate2(AccessTokenHandler listener);

    void doAction2(int index, Boolean checked);

    Boolean getData2();
}
