package com.teldatro.flow.api.model;

import java.io.Serializable;

/**
 * One message of the "shopweb-core" service, sent by MessagesApi.saveBatch.
 */
public class MessagesPojo implements Serializable {
}
