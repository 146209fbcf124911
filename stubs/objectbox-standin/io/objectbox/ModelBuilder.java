/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the schema (entities, their properties and ids) and turns it into the bytes that
 * BoxStoreBuilder takes. The byte form is this stand-in's own.
 */
public class ModelBuilder {
    private final List<EntityModel> entities = new ArrayList<>();

    /**
     * The id and uid are ignored here, while ObjectBox writes them into its model; lastIndexId and
     * lastRelationId ignore theirs too.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (EntityModel entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeInt(entity.properties.size());
                for (PropertyModel property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.type);
                    out.writeInt(property.id);
                    out.writeUTF(property.virtualTarget == null ? "" : property.virtualTarget);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads back what build() wrote.
     */
    static List<EntityModel> read(byte[] model) {
        List<EntityModel> list = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(model))) {
            for (int e = in.readInt(); e > 0; e--) {
                EntityModel entity = new EntityModel(in.readUTF());
                entity.id = in.readInt();
                for (int p = in.readInt(); p > 0; p--) {
                    PropertyModel property = new PropertyModel(in.readUTF(), in.readInt());
                    property.id = in.readInt();
                    String virtualTarget = in.readUTF();
                    property.virtualTarget = virtualTarget.isEmpty() ? null : virtualTarget;
                    entity.properties.add(property);
                }
                list.add(entity);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a model built by ModelBuilder", e);
        }
        return list;
    }

    static final class EntityModel {
        final String name;
        int id;
        final List<PropertyModel> properties = new ArrayList<>();

        EntityModel(String name) {
            this.name = name;
        }

        PropertyModel property(int id) {
            for (PropertyModel property : properties) {
                if (property.id == id) {
                    return property;
                }
            }
            return null;
        }
    }

    static final class PropertyModel {
        final String name;
        final int type;
        int id;
        /** For a to-one relation without its own id field: the name of its ToOne field. */
        String virtualTarget;

        PropertyModel(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    public class EntityBuilder {
        private final EntityModel entity;

        EntityBuilder(String name) {
            entity = new EntityModel(name);
        }

        /**
         * Only the id is kept; the uid is ignored, as are lastPropertyId and flags below, while
         * ObjectBox stores all of them in its model.
         */
        public EntityBuilder id(int id, long uid) {
            entity.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        /**
         * targetEntityName is ignored, while ObjectBox records it for the relation; of the
         * relation details only virtualTarget reaches build().
         */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            PropertyModel property = new PropertyModel(name, type);
            property.virtualTarget = virtualTarget;
            entity.properties.add(property);
            return new PropertyBuilder(property);
        }

        public ModelBuilder entityDone() {
            entities.add(entity);
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private final PropertyModel property;

        PropertyBuilder(PropertyModel property) {
            this.property = property;
        }

        /**
         * The uid is ignored, as are the flags and index ids below, while ObjectBox keeps them in
         * its model.
         */
        public PropertyBuilder id(int id, long uid) {
            property.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
