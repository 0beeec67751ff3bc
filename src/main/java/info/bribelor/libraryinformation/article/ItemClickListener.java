/*
 * Callback receiving the recommended article a user tapped in the widget.
 */
package info.bribelor.libraryinformation.article;

import info.bribelor.libraryinformation.entity.ArticleEntity;

public interface ItemClickListener {
    void OnItemClick(ArticleEntity item);
}
