/*
 * Provides typed QueryDSL paths over ProcessEntryValueMaterializedView, exposing entityValue as a
 * string path and exeProcessGuid as a UUID path. It has no reference properties, so it needs no
 * PathInits, and each constructor passes directly to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

import java.util.UUID;

public class QProcessEntryValueMaterializedView extends EntityPathBase<ProcessEntryValueMaterializedView> {

    private static final long serialVersionUID = 639876462L;

    public static final QProcessEntryValueMaterializedView processEntryValueMaterializedView = new QProcessEntryValueMaterializedView("processEntryValueMaterializedView");

    public final StringPath entityValue = createString("entityValue");

    /**
     * A comparable UUID path, so it supports eq, in and ordering.
     */
    public final ComparablePath<UUID> exeProcessGuid = createComparable("exeProcessGuid", UUID.class);

    public QProcessEntryValueMaterializedView(String variable) {
        super(ProcessEntryValueMaterializedView.class, PathMetadataFactory.forVariable(variable));
    }

    public QProcessEntryValueMaterializedView(Path<? extends ProcessEntryValueMaterializedView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QProcessEntryValueMaterializedView(PathMetadata metadata) {
        super(ProcessEntryValueMaterializedView.class, metadata);
    }

}
