package lanriren;
