package com.obmevel.baseapi.service.protocol;

import com.obmevel.baseapi.service.IStatefulService;

/**
 * Protocol sending service.
 */

public abstract class IProtocolService extends IStatefulService {
}
