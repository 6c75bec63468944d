/*
 * Plain pair of an int code and a message; Lombok generates both constructors.
 */
package com.obmevel.baseapi.user;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class CodeMessagePair {
    public int code;
    public String message;
}
