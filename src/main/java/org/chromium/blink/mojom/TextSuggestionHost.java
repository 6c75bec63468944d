/*
 * Declares three host calls: dismiss, and two that deliver a suggestion array together with x and
 * y coordinates and a text; MANAGER comes from TextSuggestionHost_Internal.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface TextSuggestionHost 
        extends Interface {
    


    void dismiss();
    
    void onSpellCheckSuggestions(double x, double y, String text, SpellCheckSuggestion[] suggestions);
    
    
    void onTextSuggestions(double x, double y, String text, TextSuggestion[] suggestions);
    
    interface Proxy extends TextSuggestionHost, Interface.Proxy {
    
    }

    Manager<TextSuggestionHost, TextSuggestionHost.Proxy> MANAGER = TextSuggestionHost_Internal.MANAGER;
    
    
    
    
}
