/*
 * Fetches one smart console record through a GetSyncer, using the UUID given at construction as
 * the last part of the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;

public class GetSmartConsole extends GetSyncer<SmartConsoleDtoRes> {
    private final UUID guid;
    public GetSmartConsole(UUID guid) {
        this.guid = guid;
    }
    @Override
    protected String getUrlExtension() {
        // The UUID appears in its standard hyphenated text form; a null guid gives a path ending
        // in the text null.
        return "smart_console/get_smart_console/"+guid;
    }
}
