/*
 * Querydsl path model for FinProcessEntryValueMaterializedView, pairing an entity value string
 * with a finished-process guid. It has no entity-typed properties, so it needs no PathInits, and
 * each constructor passes straight to EntityPathBase with either a new variable or existing
 * metadata.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

/**
 * QFinProcessEntryValueMaterializedView is a Querydsl query type for FinProcessEntryValueMaterializedView
 */
public class QFinProcessEntryValueMaterializedView extends EntityPathBase<FinProcessEntryValueMaterializedView> {

    private static final long serialVersionUID = 1564851902L;

    /**
     * Shared root instance named after the type; a query needing a second reference to the view
     * must create another instance with its own variable.
     */
    public static final QFinProcessEntryValueMaterializedView finProcessEntryValueMaterializedView = new QFinProcessEntryValueMaterializedView("finProcessEntryValueMaterializedView");

    public final StringPath entityValue = createString("entityValue");

    public final ComparablePath<UUID> finProcessGuid = createComparable("finProcessGuid", UUID.class);

    public QFinProcessEntryValueMaterializedView(String variable) {
        super(FinProcessEntryValueMaterializedView.class, PathMetadataFactory.forVariable(variable));
    }

    public QFinProcessEntryValueMaterializedView(Path<? extends FinProcessEntryValueMaterializedView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QFinProcessEntryValueMaterializedView(PathMetadata metadata) {
        super(FinProcessEntryValueMaterializedView.class, metadata);
    }

}
