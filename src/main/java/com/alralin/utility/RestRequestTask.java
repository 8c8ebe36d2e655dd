/*
 * Runs one JSON POST in the background for an ICommand and hands the outcome back to it.
 * doInBackground builds a RestTemplate on each call, sends the command's username and password as
 * headers, and reads the reply into the command's response class. Every lifecycle hook forwards to
 * the same command. Any exception is logged and becomes a null result, so onPostExecute receives
 * null on failure.
 */
package com.alralin.utility;

import android.os.AsyncTask;
import android.util.Log;

import com.alralin.dto.Tbluserdto;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RestRequestTask extends AsyncTask<IRequestDTO, Void, IResponseDTO> {

    private ICommand command;

    public RestRequestTask(ICommand command) {
        this.command = command;
    }

    @Override
    protected IResponseDTO doInBackground(IRequestDTO... params) {


        try {


            final RestTemplate restTemplate = new RestTemplate();
            // Adds a Jackson converter so request DTOs are written and responses read as JSON.
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            String url = command.getURL();
            IRequestDTO requestDTO = null;
            // Only the first argument is used; with none, the else branch posts a placeholder body
            // instead.
            if (null != params && params.length > 0) {
                requestDTO = params[0];
            }
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(new MediaType("application", "json"));

            IResponseDTO body = null;

            // Credentials go out as plain headers on every request; a null credential object
            // throws here and the catch returns null.
            requestHeaders.add("username", getLoginCredential().getUsername());
            requestHeaders.add("password", getLoginCredential().getPassword());
            restTemplate.setRequestFactory(new HttpComponentsClientHttpRequestFactory());

            if (requestDTO != null) {

                HttpEntity<IRequestDTO> requestEntity = new HttpEntity<IRequestDTO>(requestDTO, requestHeaders);
                // The reply type comes from the command, so getResponseClass must name a class
                // implementing IResponseDTO.
                ResponseEntity<IResponseDTO> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity,
                        command.getResponseClass());
                body = responseEntity.getBody();
            } else {
                // Without a DTO, the literal string "parameters" is sent as the body under the
                // same JSON content type.
                HttpEntity<String> requestEntity = new HttpEntity<String>("parameters", requestHeaders);
                ResponseEntity<IResponseDTO> responseEntity = restTemplate.exchange(url, HttpMethod.POST, requestEntity,
                        command.getResponseClass());
                body = responseEntity.getBody();
            }
            return body;
        } catch (Exception e) {
            Log.e("com.alralin.RestRequestTask", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        command.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(IResponseDTO result) {

        command.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        command.onPreExecute();
    }

    @Override
    protected void onCancelled(IResponseDTO result) {
        command.onCancelled(result);
    }

    @Override
    protected void onCancelled() {
        command.onCancelled();
    }

    private Tbluserdto getLoginCredential() {

        return command.getLoginCredential();


    }

}
