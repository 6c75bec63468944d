package com.obmevel.baseapi.service.expose;

import com.obmevel.baseapi.service.IStatefulService;

/**
 * Expose Service.
 */

public abstract class IExposeService extends IStatefulService {
}
