/*
 * Event payload holding one CollBookBean reference, set by the constructor.
 */
package com.calbenia.mys.event;

import com.calbenia.mys.db.entity.CollBookBean;

public class DeleteTaskEvent {
    public CollBookBean collBook;

    public DeleteTaskEvent(CollBookBean mCollBook) {
        collBook = mCollBook;
    }
}
