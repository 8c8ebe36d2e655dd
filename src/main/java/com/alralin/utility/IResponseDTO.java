package com.alralin.utility;

/**
 * Marker Interface to mark POJOs which which can be used as response data transfer object
 */
public interface IResponseDTO {
}
