/*
 * Callback contract driven by RestRequestTask: it supplies the URL, credentials and response type,
 * and receives each task lifecycle event.
 */
package com.alralin.utility;

import com.alralin.dto.Tbluserdto;

public interface ICommand {

    Class getResponseClass();
    void onProgressUpdate(Void... values);
    void onPostExecute(IResponseDTO result);
    void onPreExecute();
    void onCancelled(IResponseDTO result);
    void onCancelled();
    String getURL();
    Tbluserdto getLoginCredential();

}
