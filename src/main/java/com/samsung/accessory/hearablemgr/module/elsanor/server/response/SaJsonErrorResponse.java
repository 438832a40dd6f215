/*
 * Holds the three error fields of a server reply under their aliased keys; any field left unset
 * stays null.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import app.binding.FieldAlias;

public class SaJsonErrorResponse{
    @FieldAlias("error")
    public String error = null;

    @FieldAlias("error_code")
    public String errorCode = null;

    @FieldAlias("error_description")
    public String errorDescription = null;
}
