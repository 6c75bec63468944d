/*
 * Declares six calls into the suggestion backend, none of which returns a value; MANAGER, taken
 * from TextSuggestionBackend_Internal, creates the Stub that receives them and the Proxy that
 * sends them.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;

public interface TextSuggestionBackend 
        extends Interface {
    


    void applySpellCheckSuggestion(String suggestion);
    
    void applyTextSuggestion(int markerTag, int suggestionIndex);
    
    void deleteActiveSuggestionRange();
    
    void onNewWordAddedToDictionary(String word);
    
    void onSuggestionMenuClosed();
    
    void suggestionMenuTimeout(int delayMillis);
    
    
    interface Proxy extends TextSuggestionBackend, Interface.Proxy {
    
    }

    Manager<TextSuggestionBackend, TextSuggestionBackend.Proxy> MANAGER = TextSuggestionBackend_Internal.MANAGER;
    
    
}
