package com.game.hl.entity.reponseBean;
