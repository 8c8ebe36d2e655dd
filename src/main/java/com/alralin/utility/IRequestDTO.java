package com.alralin.utility;

/**
 * Marker interface to mark POJOs which which can be used as request data transfer object
 */
public interface IRequestDTO {
}
